// Stand-in for the ColorfulRingProgressView of the sectorprogressview library
// (com.timqi.sectorprogressview), not the real one.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in ring progress: a grey track with a coloured arc from the top, clockwise, covering
 * percent / 100 of the circle.
 */
public class ColorfulRingProgressView extends View {

    private float mPercent = 0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public ColorfulRingProgressView(Context context) {
        super(context);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        mPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mOval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);

        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);

        mPaint.setColor(Color.parseColor("#FFD600"));
        canvas.drawArc(mOval, -90, mPercent / 100f * 360f, false, mPaint);
    }
}
