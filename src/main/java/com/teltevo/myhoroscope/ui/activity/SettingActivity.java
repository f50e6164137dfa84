/*
 * Shows the notification settings screen: a switch that stores whether the alarm is enabled, and a
 * label with the alarm time that the user can change through a time picker. onCreate binds views,
 * shows ads and the background, then fills both controls from SharedPreferenceUtil. The picker
 * callback writes the new hour and minute back, updates the label and calls AlarmUtil.startAlarm.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.ads.PopupAdsListener;
import com.teltevo.myhoroscope.alarm.AlarmUtil;
import com.teltevo.myhoroscope.ui.dialog.TimeNotifyPicker;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity {

	/**
	 * Set to this in onCreate. The picker and switch callbacks use it for preferences and for
	 * startAlarm.
	 */
	private Context mContext;

	TextView mTvNotifyMeAt;
	Switch mSwtNotify;
	ImageView mBackground;

	public void onBtnBackClick() {
		finish();
	}

	public void onBtnEditNotifyClick() {
		TimeNotifyPicker newFragment = new TimeNotifyPicker(new TimeNotifyPicker.OnTimeNotifyPickerListener() {
			@Override
			public void OnTimeSelected(int hourOfDay, int minute) {
				// Locale.US keeps the digits ASCII whatever the device locale; hourOfDay 7 and
				// minute 5 give "07:05".
				String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
				// Both values are saved before startAlarm is called with only the context, so the
				// new time is already stored when it runs.
				SharedPreferenceUtil.getInstance(mContext).putInt("alarm_hour", hourOfDay);
				SharedPreferenceUtil.getInstance(mContext).putInt("alarm_minute", minute);
				mTvNotifyMeAt.setText(getString(R.string.notify_me_at) + " " + time);
				AlarmUtil.getInstance().startAlarm(mContext);
			}
		});
		newFragment.show(getSupportFragmentManager(), "time_picker");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		/* Show banner ads */
		AdsManager.getInstance().showBanner(findViewById(R.id.banner));
		AdsManager.getInstance().showPopup(new PopupAdsListener() {
			@Override
			public void OnClose() {

			}

			@Override
			public void OnLoadFailed() {

			}
		});

		RequestOptions requestOptions = new RequestOptions().centerCrop();
		Glide.with(this)
				.load(R.drawable.bg)
				.apply(requestOptions)
				.into(mBackground);

		boolean isNotify = SharedPreferenceUtil.getInstance(this).getBoolean("alarm_enable");
		// The stored state is applied before the listener is attached, so this initial setChecked
		// does not write the preference back. The listener only saves "alarm_enable"; it does not
		// start or cancel an alarm itself.
		mSwtNotify.setChecked(isNotify);
		mSwtNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				SharedPreferenceUtil.getInstance(mContext).putBoolean("alarm_enable", isChecked);
			}
		});

		// The stored time, or 08:30 while none is stored, as AlarmUtil falls back.
		int hour = SharedPreferenceUtil.getInstance(this).getInt("alarm_hour");
		int minute = SharedPreferenceUtil.getInstance(this).getInt("alarm_minute");
		// Each field falls back on its own: a negative hour shows as 8 and a negative minute as
		// 30. For example, hour -1 with minute 15 displays "08:15".
		String time = String.format(Locale.US, "%02d:%02d", hour < 0 ? 8 : hour, minute < 0 ? 30 : minute);
		mTvNotifyMeAt.setText(getString(R.string.notify_me_at) + " " + time);

	}

}
