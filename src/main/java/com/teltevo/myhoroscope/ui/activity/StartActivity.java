/*
 * Lets the user pick a zodiac sign from a scrolling carousel, or moves straight to MainActivity
 * when a sign is saved and the intent does not ask to change it. onCreate reads sign names and
 * date ranges from resources and starts the carousel on the saved sign. It registers
 * CarouselPagerAdapter as both adapter and page-change listener, so cards scale while scrolling
 * and the labels follow the selected page. The start button saves the shown sign and opens
 * MainActivity.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.data.PredictUtil;
import com.teltevo.myhoroscope.ui.adapter.CarouselPagerAdapter;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class StartActivity extends AppCompatActivity {

    /**
     * Shared with CarouselPagerAdapter, which draws the card at this index full size. onCreate
     * overwrites it with the saved sign's index.
     */
    public static int FIRST_PAGE = 6;
    public static final int LOOPS = 1;
    // Number of cards
    public static int count = 12;

    // Views below are bound by StartActivity$$ViewBinder
    ImageView mBackground;
    public ViewPager mPager;

	TextView tvName;
	TextView tvRange;

	public CarouselPagerAdapter adapter;

	private String zodiacName[];
	private String zodiacRange[];

	ImageView imgCircle;
	private Context mContext;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started. The result callback ignores whether permission was granted.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        });

    public void onBtnStartClick() {
        String zodiac = zodiacName[mPager.getCurrentItem()];
        SharedPreferenceUtil.getInstance(StartActivity.this).putString("zodiac_name", zodiac);
        PredictUtil.refreshCacheData(mContext);
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }

    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // Directly ask for the permission
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mContext = StartActivity.this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		ButterKnife.bind(this);

        askNotificationPermission();

        AdsManager.getInstance().showBanner(findViewById(R.id.banner));

		Intent intent = getIntent();
		boolean isRequestZodiac = false;
		if (intent != null && intent.hasExtra("request_change_sign")) {
			isRequestZodiac = intent.getBooleanExtra("request_change_sign", false);
		}
		String zodiacSign = SharedPreferenceUtil.getInstance(mContext).getString("zodiac_name");
		// A saved sign counts as chosen when its string is non-empty. With request_change_sign
		// true, the carousel stays open so the user can change it.
		boolean hasUserChooseSign = zodiacSign.length() > 0;
		if (hasUserChooseSign && !isRequestZodiac) {
			//if user has selected zodiac sign
			this.startActivity(new Intent(StartActivity.this, MainActivity.class));
			finish();
		}

        zodiacName = getResources().getStringArray(R.array.sign);
        // Example: if the saved sign equals the fourth array entry ignoring case, FIRST_PAGE
        // becomes 3. With no match, it keeps its previous value.
        if (hasUserChooseSign) {
			for (int i = 0; i < zodiacName.length; i++) {
				if (zodiacSign.equalsIgnoreCase(zodiacName[i])) {
					FIRST_PAGE = i;
					break;
				}
			}
		}
        zodiacRange = getResources().getStringArray(R.array.date);

        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(this)
                .load(R.drawable.bg)
                .apply(requestOptions)
                .into(mBackground);

		Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		rotation.setFillAfter(true);
		imgCircle.startAnimation(rotation);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Example: a 1080-pixel-wide screen gives 1080 / 4 * 2 = 540. The negative margin pulls
		// neighbouring pages 540 pixels inward, so parts of the adjacent cards show beside the
		// centre one.
		int margin = (displaymetrics.widthPixels / 4) * 2;
		mPager.setPageMargin(-margin);

		// Labels are set here for the starting page so they are filled before any page change
		// reaches the listener. Capitalising takes the first character, so names must be
		// non-empty.
		String name = zodiacName[FIRST_PAGE].substring(0, 1).toUpperCase() + zodiacName[FIRST_PAGE].substring(1);
		tvName.setText(name);
		tvRange.setText(zodiacRange[FIRST_PAGE]);
		adapter = new CarouselPagerAdapter(this, getSupportFragmentManager(), new CarouselPagerAdapter.CarouselPageChangeListener() {
			@Override
			public void OnPageSelected(int position) {
				//listen pager selected to change name and range
				if (position >= 0 && position < zodiacName.length) {
					String name = zodiacName[position].substring(0, 1).toUpperCase() + zodiacName[position].substring(1);
					tvName.setText(name);
					tvRange.setText(zodiacRange[position]);
				}
			}
		});
		mPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mPager.addOnPageChangeListener(adapter);
		mPager.setCurrentItem(FIRST_PAGE);
		// Keeping three pages alive on each side lets the adapter find neighbouring card fragments
		// by tag when scaling them.
		mPager.setOffscreenPageLimit(3);
	}
}
