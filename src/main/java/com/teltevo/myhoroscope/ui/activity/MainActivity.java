/*
 * Runs the app's main screen: a full-screen layout with a side drawer, a tabbed pager of content,
 * a header showing the stored zodiac sign, and a version label. onCreate binds the views through
 * ButterKnife and fills them, reading the chosen sign and the "vip" flag from
 * SharedPreferenceUtil. The public on...Click methods are called by the listeners the binder
 * attaches; each one starts another activity or an external intent. onBackPressed closes the
 * drawer first, then uses the "never_show_rate_app" and "first_time" preferences to choose between
 * exiting and showing a rating dialog. mContext is set in onCreate and read by the back-press code
 * and the dialog callbacks.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.ads.PopupAdsListener;
import com.teltevo.myhoroscope.ui.adapter.ContentPagerAdapter;
import com.teltevo.myhoroscope.ui.helper.rating.FiveStarsDialog;
import com.teltevo.myhoroscope.ui.helper.rating.NegativeReviewListener;
import com.teltevo.myhoroscope.ui.helper.rating.NeverRateAppListener;
import com.teltevo.myhoroscope.ui.helper.rating.NotNowListener;
import com.teltevo.myhoroscope.ui.helper.rating.ReviewListener;
import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {

	/**
	 * Set to this in onCreate. The rating dialog and its callbacks use it to reach preferences.
	 */
	private Context mContext;

	/**
	 * Log tag taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * These fields are package-visible rather than private because the generated binder assigns
	 * them directly. They are null before ButterKnife.bind in onCreate and again after the
	 * binder's unbind.
	 */
	ImageView mBackground;
	DrawerLayout mDrawer;
	TextView mTvZodiac;
	ImageView mImgZodiac;
	TabLayout mTabLayout;
	ViewPager mPager;
	TextView mTvVersion;

	public void onBtnNavigationClick() {
		mDrawer.openDrawer(Gravity.LEFT);
	}

	/**
	 * StartActivity receives a true "request_change_sign" extra. This activity is not finished, so
	 * it stays beneath on the back stack.
	 */
	public void onBtnSignClick() {
		Intent intent = new Intent(MainActivity.this, StartActivity.class);
		intent.putExtra("request_change_sign", true);
		startActivity(intent);
	}

	public void onBtnMyZodiacClick() {
		startActivity(new Intent(MainActivity.this, CharacteristicActivity.class));
	}

	public void onBtnCompatibilityClick() {
		startActivity(new Intent(MainActivity.this, CompatibilityActivity.class));
	}

	public void onRowMyZodiacClick() {
		startActivity(new Intent(MainActivity.this, CharacteristicActivity.class));
	}

	public void onRowCompatibilityClick() {
		startActivity(new Intent(MainActivity.this, CompatibilityActivity.class));
	}

	public void onRowSettingsClick() {
		startActivity(new Intent(MainActivity.this, SettingActivity.class));
	}

	public void onRowAboutClick() {
		startActivity(new Intent(MainActivity.this, AboutActivity.class));
	}
	public void onRowDisableAdsClick() {
		startActivity(new Intent(MainActivity.this, DisableAdsActivity.class));
	}

	/**
	 * Tries the store app's market: URI first. If no activity handles it, the
	 * ActivityNotFoundException branch opens the web page for the same package id. The flags keep
	 * the store screen out of this app's history and open it as a separate document task.
	 */
	public void onRowRateClick() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// This second start is outside the try, so an ActivityNotFoundException from it is not
			// caught in this method.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	/**
	 * Shares the share_title string, a space, and the web store link for this package as
	 * text/plain.
	 */
	public void onRowShareClick() {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				getResources().getString(R.string.share_title) + " " + "http://play.google.com/store/apps/details?id=" + getPackageName());
		sharingIntent.setType("text/plain");
		startActivity(sharingIntent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters. The full-screen flag is set before setContentView. ButterKnife.bind must
		// follow setContentView because it looks up required views in the just-inflated layout,
		// and every bound field used below is filled only by that call.
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		mContext = this;
		try {
			// Reads this app's own versionName. If NameNotFoundException is thrown, the branch
			// only prints the stack trace and the version label keeps its layout text.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			mTvVersion.setText(getString(R.string.version) + " " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Users with the "vip" flag do not see the disable-ads row. onResume repeats this check.
		if (SharedPreferenceUtil.getInstance(this).getBoolean("vip")) {
			findViewById(R.id.row_disable_ads).setVisibility(View.GONE);
		}
		/* Show banner ads */
		AdsManager.getInstance().showBanner(findViewById(R.id.banner));
		// Both popup callbacks are empty, so closing the popup or failing to load it changes
		// nothing on this screen.
		AdsManager.getInstance().showPopup(new PopupAdsListener() {
			@Override
			public void OnClose() {

			}

			@Override
			public void OnLoadFailed() {

			}
		});

		// centerCrop scales the bg drawable to fill mBackground and trims whatever overflows.
		RequestOptions requestOptions = new RequestOptions().centerCrop();
		Glide.with(this)
				.load(R.drawable.bg)
				.apply(requestOptions)
				.into(mBackground);

		/* Load fragment */
		mPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), this, false));
		// Runs after the adapter is set, so the tabs are built from the adapter's pages and
		// titles, and tab taps stay in step with swipes.
		mTabLayout.setupWithViewPager(mPager);

		/* Custom toolbar for main activity */
		String sign = SharedPreferenceUtil.getInstance(this).getString("zodiac_name");
		// Uppercases only the first character of the stored sign; for example "sagittarius"
		// becomes "Sagittarius". The stored sign must have at least one character for substring(0,
		// 1).
		String signTitle = sign.substring(0, 1).toUpperCase() + sign.substring(1);
		mTvZodiac.setText(signTitle);
		// Matches exact lower-case names only. Any other value, including a capitalised one,
		// matches no case, and mImgZodiac keeps the image from the layout.
		switch (sign) {
			case "aquarius":
				mImgZodiac.setImageResource(R.drawable.ic_aquarius);
				break;
			case "capricorn":
				mImgZodiac.setImageResource(R.drawable.ic_capricorn);
				break;
			case "cancer":
				mImgZodiac.setImageResource(R.drawable.ic_cancer);
				break;
			case "gemini":
				mImgZodiac.setImageResource(R.drawable.ic_gemini);
				break;
			case "pisces":
				mImgZodiac.setImageResource(R.drawable.ic_pisces);
				break;
			case "taurus":
				mImgZodiac.setImageResource(R.drawable.ic_taurus);
				break;
			case "leo":
				mImgZodiac.setImageResource(R.drawable.ic_leo);
				break;
			case "aries":
				mImgZodiac.setImageResource(R.drawable.ic_aries);
				break;
			case "libra":
				mImgZodiac.setImageResource(R.drawable.ic_libra);
				break;
			case "virgo":
				mImgZodiac.setImageResource(R.drawable.ic_virgo);
				break;
			case "scorpio":
				mImgZodiac.setImageResource(R.drawable.ic_scorpio);
				break;
			case "sagittarius":
				mImgZodiac.setImageResource(R.drawable.ic_sagittarius);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the vip check every time this screen returns to the front, so a flag set while
		// another activity was showing hides the row without recreating this one. Nothing here
		// makes the row visible again.
		if (SharedPreferenceUtil.getInstance(this).getBoolean("vip")) {
			findViewById(R.id.row_disable_ads).setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed and the method returns, so that back press neither exits nor
		// shows the dialog.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
			return;
		}
		// Once any rating choice has set "never_show_rate_app", back simply finishes.
		if (SharedPreferenceUtil.getInstance(mContext).getBoolean("never_show_rate_app")) {
			finish();
		} else {
			// While "first_time" is not true, a back press reaching this point sets it and exits
			// with no dialog. Once it is true, later back presses show the rating dialog until a
			// choice sets "never_show_rate_app".
			if (SharedPreferenceUtil.getInstance(mContext).getBoolean("first_time")) {
				new FiveStarsDialog(mContext, getResources().getString(R.string.email))
						.setRateText(getResources().getString(R.string.rate_dialog_content))
						.setTitle(getResources().getString(R.string.rate_dialog_title))
						.setForceMode(true)
						.setStarColor(Color.parseColor("#FFD600"))
						.setReviewListener(new ReviewListener() {
							// The review, negative-review and never-rate callbacks only store
							// "never_show_rate_app"; none of them calls finish.
							@Override
							public void onReview(int rating) {
								LogUtil.i(TAG, "onReview");
								SharedPreferenceUtil.getInstance(mContext).putBoolean("never_show_rate_app", true);
							}
						})
						.setNegativeReviewListener(new NegativeReviewListener() {
							@Override
							public void onNegativeReview(int rating) {
								LogUtil.i(TAG, "onNegativeReview");
								SharedPreferenceUtil.getInstance(mContext).putBoolean("never_show_rate_app", true);
							}
						})
						.setNeverRateAppListener(new NeverRateAppListener() {
							@Override
							public void OnNeverRateApp() {
								SharedPreferenceUtil.getInstance(mContext).putBoolean("never_show_rate_app", true);
								LogUtil.i(TAG, "setNeverRateAppListener");
							}
						})
						.setNotNowListener(new NotNowListener() {
							// Not-now only exits and leaves the flag unset, so the dialog appears
							// again on the next back press that reaches this branch.
							@Override
							public void OnNotNowReview() {
								finish();
							}
						})
						.setUpperBound(4)
						.showAfter(0);
			} else {
				SharedPreferenceUtil.getInstance(mContext).putBoolean("first_time", true);
				finish();
			}
		}
	}

}
