package com.teltevo.myhoroscope.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker of strings. It is exactly 2 * offset + 1 rows tall, and the middle row is the
 * selected one; releasing a drag snaps to the nearest row.
 */
public class WheelView extends ScrollView {

    private final String TAG = getClass().getSimpleName();
    private static final int ITEM_HEIGHT_DP = 40;
    // Dark enough to read on the dialog's white background, whatever the screen's theme.
    private static final int COLOR_ITEM = 0xFF757575;
    private static final int COLOR_SELECTED = 0xFF1565C0;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout mContainer;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelectedIndex = 0;
    private int mItemHeight;
    /**
     * Set when the scroll position must be moved to the selected row on the next layout.
     */
    private boolean mScrollPending = false;
    private OnWheelViewListener mListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mItemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    /**
     * Number of empty rows above the first item and below the last.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    /**
     * May come before setItems; the index is kept and scrolled to once the items are laid out.
     */
    public void setSelection(int position) {
        mSelectedIndex = position;
        mScrollPending = true;
        requestLayout();
    }

    public void setItems(List<String> items) {
        mItems = items;
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow(""));
        }
        for (String item : items) {
            mContainer.addView(createRow(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow(""));
        }
        mScrollPending = true;
        refreshColors();
    }

    public String getSelectedItem() {
        return mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        return row;
    }

    private void refreshColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(
                    i == mSelectedIndex + mOffset ? COLOR_SELECTED : COLOR_ITEM);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mScrollPending) {
            mScrollPending = false;
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mSelectedIndex = Math.round(t / (float) mItemHeight);
        refreshColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Snapping replaces any fling the release started.
            mSelectedIndex = Math.round(getScrollY() / (float) mItemHeight);
            smoothScrollTo(0, mSelectedIndex * mItemHeight);
            if (mListener != null) {
                mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        }
        return handled;
    }
}
