package com.teltevo.myhoroscope.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltevo.myhoroscope.R;

/**
 * A row of six hearts; setScore fills the first n of them.
 */
public class ScoreHeartView extends LinearLayout {

    private static final int HEART_COUNT = 6;
    private ImageView[] mHearts = new ImageView[HEART_COUNT];

    public ScoreHeartView(Context context) {
        super(context);
        init(context);
    }

    public ScoreHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < HEART_COUNT; i++) {
            mHearts[i] = new ImageView(context);
            addView(mHearts[i], new LayoutParams(size, size));
        }
        setScore(0);
    }

    /**
     * Shows a filled heart on the first score hearts and an empty one on the rest.
     */
    public void setScore(int score) {
        for (int i = 0; i < HEART_COUNT; i++) {
            mHearts[i].setImageResource(i < score ? R.drawable.ic_heart_fill : R.drawable.ic_heart);
        }
    }
}
