/*
 * Shows the detail screen for the stored zodiac sign, with tabbed pages and the capitalised sign
 * name as its title. After binding views it starts banner and popup ads and loads the background.
 * It then attaches a content pager to the tab strip and reads the sign name from shared
 * preferences. The sign button opens StartActivity flagged to change the sign, and the back button
 * closes this screen.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.ads.PopupAdsListener;
import com.teltevo.myhoroscope.ui.adapter.ContentPagerAdapter;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

public class DetailActivity extends AppCompatActivity {

    ImageView mBackground;
    TextView  mTvZodiac;
    TabLayout mTabLayout;
    ViewPager mPager;

    public void onBtnSignClick() {
        // The "request_change_sign" extra is set to true; this activity is not finished, so it
        // stays on the back stack.
        Intent intent = new Intent(this, StartActivity.class);
        intent.putExtra("request_change_sign", true);
        startActivity(intent);
    }

    public void onBackBtnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detail);
        // Binding must happen before the ads, background and pager code below touch the view
        // fields.
        ButterKnife.bind(this);

        AdsManager.getInstance().showBanner(findViewById(R.id.banner));
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnClose() {

            }

            @Override
            public void OnLoadFailed() {

            }
        });

        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load(R.drawable.bg)
                .apply(options).into(mBackground);

        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(),this, true);
        mPager.setAdapter(adapter);

        // Tabs are built from the pager's adapter, so the adapter has to be set first.
        mTabLayout.setupWithViewPager(mPager);

        String zodiacName = SharedPreferenceUtil.getInstance(this).getString("zodiac_name");
        // Capitalises the stored name, e.g. "virgo" becomes "Virgo"; it relies on "zodiac_name"
        // having been saved as a non-empty string.
        zodiacName = zodiacName.substring(0,1).toUpperCase() + zodiacName.substring(1);
        mTvZodiac.setText(zodiacName);
    }
}
