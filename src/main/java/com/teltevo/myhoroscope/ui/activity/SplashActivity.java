/*
 * Runs the launch screen. It shows a full-screen background, starts configuration fetching, ad
 * setup and a prediction-cache refresh, and on first launch turns on and schedules the alarm. A
 * two-second delayed task then opens StartActivity and closes this screen, so the rest of onCreate
 * runs while the splash is visible.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.alarm.AlarmUtil;
import com.teltevo.myhoroscope.config.ConfigFetcher;
import com.teltevo.myhoroscope.data.PredictUtil;
import com.teltevo.myhoroscope.sec.SecLib;
import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SplashActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    // Bound by SplashActivity$$ViewBinder
    ImageView mBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        LogUtil.releaseI(TAG, "signature_test: " + SecLib.getSignature(this));

        // THREAD_POOL_EXECUTOR lets the fetch run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        new ConfigFetcher(SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AdsManager.getInstance().init(this);

        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(this)
                .load(R.drawable.bg)
                .apply(requestOptions)
                .into(mBackground);
        // The flag is written true before the alarm is started, so later launches that read it
        // back skip enabling and scheduling the alarm again.
        if(!SharedPreferenceUtil.getInstance(this).getBoolean("not_first_launch")) {
            SharedPreferenceUtil.getInstance(this).putBoolean("not_first_launch", true);
            SharedPreferenceUtil.getInstance(this).putBoolean("alarm_enable", true);
            AlarmUtil.getInstance().startAlarm(this);
        }
        // The Handler is created on the main thread, so the runnable runs there after 2000 ms.
        // Finishing removes the splash from the back stack, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this.getApplicationContext(), StartActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);

        PredictUtil.refreshCacheData(this);
        String[] months = getResources().getStringArray(R.array.month);
        for(String m : months) {
            LogUtil.i(TAG, "encode_: " + SecLib.encode(m));
        }
    }
}
