package com.teltevo.myhoroscope.ui.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.util.DrawableUtil;

/**
 * One side of a compatibility pair: the sign's icon above its capitalised name. Starts on the
 * first entry of R.array.sign.
 */
public class CompaView extends LinearLayout {

    private String mSign;
    private ImageView mImgSign;
    private TextView mTvSign;

    public CompaView(Context context) {
        super(context);
        init(context);
    }

    public CompaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int iconSize = (int) (64 * getResources().getDisplayMetrics().density);
        mImgSign = new ImageView(context);
        addView(mImgSign, new LayoutParams(iconSize, iconSize));
        mTvSign = new TextView(context);
        mTvSign.setTextColor(Color.WHITE);
        mTvSign.setGravity(Gravity.CENTER);
        addView(mTvSign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSign(getResources().getStringArray(R.array.sign)[0]);
    }

    /**
     * Returns the lowercase sign name, e.g. "leo".
     */
    public String getSign() {
        return mSign;
    }

    /**
     * Shows the sign called sign; its icon is the drawable "ic_" + the lowercase name.
     */
    public void setSign(String sign) {
        mSign = sign.toLowerCase();
        mImgSign.setImageDrawable(DrawableUtil.getDrawable(getContext(), "ic_" + mSign));
        mTvSign.setText(mSign.substring(0, 1).toUpperCase() + mSign.substring(1));
    }
}
