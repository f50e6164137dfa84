/*
 * Shows the traits of the user's stored zodiac sign. It reads the sign name from shared
 * preferences, finds its index in the sign resource array, and fills the text views from the date,
 * element, property and color arrays at that index. It also loads the background, picks the sign
 * icon, shows a banner and a popup ad, and lets the user go back or open StartActivity to change
 * the sign.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.ads.PopupAdsListener;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CharacteristicActivity extends AppCompatActivity {

    /**
     * These view fields are filled by the generated binder and reset to null on unbind.
     */
    ImageView mBackground;

    ImageView mImgZodiac;

    TextView tvName;


    TextView tvDates;

    TextView tvElement;

    TextView tvProperty;


    TextView tvColor;

    public void onBackBtnClick(){
        finish();
    }

    /**
     * The extra tells StartActivity the user wants to choose another sign; this screen is not
     * finished, so it stays on the back stack.
     */
    public void onBtnSignClick(){
        Intent intent = new Intent(this, StartActivity.class);
        intent.putExtra("request_change_sign", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characteristic);
        // FULLSCREEN
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must follow setContentView, since the binder looks up views in the inflated layout.
        ButterKnife.bind(this);


        AdsManager.getInstance().showBanner(this.findViewById(R.id.banner));

        // Both callbacks are empty, so a load failure or close changes nothing on this screen.
        AdsManager.getInstance().showPopup(new PopupAdsListener(){
            @Override
            public void OnLoadFailed(){
                //nếu lỗi -> kệ: ko cần xử lý gì
            }
            @Override
            public void OnClose(){
            }
        });

        String sign = SharedPreferenceUtil.getInstance(this).getString("zodiac_name");
        String[] arr_sign = getResources().getStringArray(R.array.sign);
        String[] arr_date = getResources().getStringArray(R.array.date);
        String[] arr_element = getResources().getStringArray(R.array.element);
        String[] arr_property = getResources().getStringArray(R.array.property);
        String[] arr_color = getResources().getStringArray(R.array.color);

        //SET CHUNG MÀN HÌNH
        int pos = 0;
        // Linear case-insensitive search. With a stored "LEO" and an entry "Leo" at, say, index 4,
        // pos stops at 4; with no match the loop ends with pos equal to the array length.
        for(; pos < arr_sign.length; pos++){
            if(sign.equalsIgnoreCase(arr_sign[pos])) {
                break;
            }
        }
        // not found: fall back to the first sign
        if(pos >= arr_sign.length){
            pos = 0;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop();

        Glide.with(this)
                .load(R.drawable.bg)
                .apply(options)
                .into(mBackground);

        // Upper-cases only the first letter: "leo" becomes "Leo" and "sagittarius" becomes
        // "Sagittarius".
        String name = sign.substring(0, 1).toUpperCase() + sign.substring(1);
        tvName.setText(name);


        // All four arrays are indexed by the position found in the sign array, so each must list
        // the signs in the same order and be at least as long.
        tvDates.setText(arr_date[pos]);
        tvElement.setText(arr_element[pos]);
        tvProperty.setText(arr_property[pos]);
        tvColor.setText(arr_color[pos]);

        // SET ICON
        switch (sign.toLowerCase()){
            // The icon is chosen from the lower-cased stored name, independent of the array
            // lookup; a name not listed here leaves the image as the layout set it.
            case "aquarius":
                mImgZodiac.setImageResource(R.drawable.ic_aquarius);
                break;
            case "aries":
                mImgZodiac.setImageResource(R.drawable.ic_aries);
                break;
            case "pisces":
                mImgZodiac.setImageResource(R.drawable.ic_pisces);
                break;
            case "taurus":
                mImgZodiac.setImageResource(R.drawable.ic_taurus);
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
            case "leo":
                mImgZodiac.setImageResource(R.drawable.ic_leo);
                break;
            case "scorpio":
                mImgZodiac.setImageResource(R.drawable.ic_scorpio);
                break;
            case "virgo":
                mImgZodiac.setImageResource(R.drawable.ic_virgo);
                break;
            case "libra":
                mImgZodiac.setImageResource(R.drawable.ic_libra);
                break;
            case "sagittarius":
                mImgZodiac.setImageResource(R.drawable.ic_sagittarius);
                break;
        }

    }
}
