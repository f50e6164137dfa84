package com.teltevo.myhoroscope.ui.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a carousel card. Draws its content scaled about its centre, so the pager can shrink and
 * grow cards while the user drags.
 */
public class CarouselLinearLayout extends LinearLayout {

    private float mScale = 1f;

    public CarouselLinearLayout(Context context) {
        super(context);
    }

    public CarouselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the same scale on both axes and redraws.
     */
    public void setScaleBoth(float scale) {
        mScale = scale;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(mScale, mScale, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
