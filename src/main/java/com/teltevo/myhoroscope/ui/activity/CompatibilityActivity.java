/*
 * Shows a zodiac compatibility screen where the user picks a sign for each of two partners from a
 * three-column grid, and a heart button toggles between that selection and a result panel. mSex
 * records which partner panel was tapped last. The grid's item callback writes the chosen sign
 * into that partner, and tapping a partner tells the adapter to refresh for that sex and sign.
 * Result text and percentage are string resources looked up by a name built from both signs, so
 * each man/woman pair needs both "<man>_<woman>" and "<man>_<woman>_percent" strings.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.ads.PopupAdsListener;
import com.teltevo.myhoroscope.ui.adapter.CompaSignAdapter;
import com.teltevo.myhoroscope.ui.helper.CompaView;
import com.teltevo.myhoroscope.ui.helper.ScoreHeartView;
import com.teltevo.myhoroscope.util.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CompatibilityActivity extends AppCompatActivity {

    private final String TAG = this.getClass().getSimpleName();

    RecyclerView mGridSign;
    LinearLayout mSelectView;
    LinearLayout mResultView;
    CompaView mCompaMan;
    CompaView mCompaWoman;
    ImageView mBtnCalculate;
    ScoreHeartView mScoreView;
    TextView mTvPair;
    TextView mTvResult;
    ImageView mBackground;

    private CompaSignAdapter mAdapter;

    // 1 = man, 0 = woman
    private int mSex = 1;

    public void onBackBtnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_compatibility);

        // All view fields stay null until this bind, so every later use of them must come after
        // it.
        ButterKnife.bind(this);

        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load(R.drawable.bg)
                .apply(options).into(mBackground);

        AdsManager.getInstance().showBanner(findViewById(R.id.banner));
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnClose() {

            }

            @Override
            public void OnLoadFailed() {

            }
        });

        mCompaMan.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mSex = 1;
                // mAdapter is only assigned further down in onCreate, so the check keeps a click
                // before then from failing.
                if (mAdapter!=null)
                    mAdapter.requestUpdate(mSex, mCompaMan.getSign());
            }
        });

        mCompaWoman.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mSex = 0;
                if (mAdapter!=null)
                    mAdapter.requestUpdate(mSex, mCompaWoman.getSign());
            }
        });

        mBtnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the two panels, and the result below is recomputed on every tap,
                // including the one that returns to selection.
                if (mSelectView.getVisibility()==View.VISIBLE){
                    mSelectView.setVisibility(View.GONE);
                    mResultView.setVisibility(View.VISIBLE);
                    mBtnCalculate.setImageResource(R.drawable.ic_heart_fill);
                }else {
                    mSelectView.setVisibility(View.VISIBLE);
                    mResultView.setVisibility(View.GONE);
                    mBtnCalculate.setImageResource(R.drawable.ic_heart);
                }

                final String pairMen ;
                final String pairWomen ;
                String strPair = mCompaMan.getSign();
                // Capitalises the first letter only, e.g. "aries" becomes "Aries".
                pairMen = strPair.substring(0, 1).toUpperCase() +
                        strPair.substring(1);
                strPair = mCompaWoman.getSign();
                pairWomen = strPair.substring(0, 1).toUpperCase() +
                        strPair.substring(1);
                strPair = pairMen + " & " + pairWomen;
                mTvPair.setText(strPair);

                // Resource key for the pair, e.g. "aries_leo", with the man's sign always first.
                String resultID = mCompaMan.getSign() + "_" + mCompaWoman.getSign();
                LogUtil.d(TAG, "resultID: " + resultID);
                // Percentage mapped onto a 0..6 heart scale
                float score = Float.parseFloat(getStringResourceByName(resultID+"_percent")) / 100 * 6f;
                LogUtil.d(TAG, "score: " + score);
                // Casting truncates, e.g. a "75" percent gives 75 / 100 * 6 = 4.5 and shows 4
                // hearts; 100 gives the full 6.
                mScoreView.setScore((int) score);

                mTvResult.setText(getStringResourceByName(resultID));
            }
        });

        // Three columns per row in the sign grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mGridSign.setLayoutManager(manager);
        mAdapter = new CompaSignAdapter(this, mSex, new CompaSignAdapter.OnItemEventListener() {
            @Override
            public void OnItemClick(String signName) {
                // Routes the picked sign to whichever partner was tapped last.
                if (mSex == 1)
                    mCompaMan.setSign(signName);
                else
                    mCompaWoman.setSign(signName);
            }
        });
        mGridSign.setAdapter(mAdapter);
    }

    /**
     * getIdentifier returns 0 when no string has that name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources()
                .getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

}
