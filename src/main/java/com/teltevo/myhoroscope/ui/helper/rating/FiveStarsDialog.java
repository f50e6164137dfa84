package com.teltevo.myhoroscope.ui.helper.rating;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;

/**
 * Rate-the-app dialog with five stars. A rating at or above the upper bound counts as positive and
 * goes to the ReviewListener (and, in force mode, to the store page); a lower one goes to the
 * NegativeReviewListener and opens a mail to the support address.
 */
public class FiveStarsDialog implements DialogInterface.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Preference counting how many times showAfter has been called.
     */
    private static final String KEY_ASKED = "rate_dialog_asked";

    private Context mContext;
    private String mSupportEmail;
    private String mTitle;
    private String mRateText;
    private boolean mForceMode = false;
    private int mStarColor = Color.YELLOW;
    private int mUpperBound = 3;
    private RatingBar mRatingBar;
    private ReviewListener mReviewListener;
    private NegativeReviewListener mNegativeReviewListener;
    private NeverRateAppListener mNeverRateAppListener;
    private NotNowListener mNotNowListener;

    public FiveStarsDialog(Context context, String supportEmail) {
        mContext = context;
        mSupportEmail = supportEmail;
    }

    public FiveStarsDialog setRateText(String rateText) {
        mRateText = rateText;
        return this;
    }

    public FiveStarsDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * In force mode a positive rating also opens the app's store page.
     */
    public FiveStarsDialog setForceMode(boolean forceMode) {
        mForceMode = forceMode;
        return this;
    }

    public FiveStarsDialog setStarColor(int color) {
        mStarColor = color;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        mReviewListener = listener;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        mNegativeReviewListener = listener;
        return this;
    }

    public FiveStarsDialog setNeverRateAppListener(NeverRateAppListener listener) {
        mNeverRateAppListener = listener;
        return this;
    }

    public FiveStarsDialog setNotNowListener(NotNowListener listener) {
        mNotNowListener = listener;
        return this;
    }

    /**
     * Lowest rating that counts as positive.
     */
    public FiveStarsDialog setUpperBound(int upperBound) {
        mUpperBound = upperBound;
        return this;
    }

    /**
     * Counts this call and shows the dialog only when it has already been asked for
     * numberOfAccess times, so 0 shows it at once.
     */
    public void showAfter(int numberOfAccess) {
        // getInt gives -1 while the counter is unset.
        int asked = Math.max(SharedPreferenceUtil.getInstance(mContext).getInt(KEY_ASKED), 0);
        SharedPreferenceUtil.getInstance(mContext).putInt(KEY_ASKED, asked + 1);
        if (asked >= numberOfAccess) {
            show();
        }
    }

    private void show() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);

        TextView tvRateText = new TextView(mContext);
        tvRateText.setText(mRateText);
        content.addView(tvRateText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Wrap-content width so the bar shows exactly numStars stars.
        mRatingBar = new RatingBar(mContext);
        mRatingBar.setNumStars(5);
        mRatingBar.setStepSize(1f);
        mRatingBar.setProgressTintList(ColorStateList.valueOf(mStarColor));
        content.addView(mRatingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(content)
                .setPositiveButton("OK", this)
                .setNeutralButton("Not now", this)
                .setNegativeButton("Never", this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            submitRating((int) mRatingBar.getRating());
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            if (mNotNowListener != null) {
                mNotNowListener.OnNotNowReview();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (mNeverRateAppListener != null) {
                mNeverRateAppListener.OnNeverRateApp();
            }
        }
    }

    private void submitRating(int rating) {
        LogUtil.d(TAG, "rating: " + rating);
        if (rating >= mUpperBound) {
            if (mReviewListener != null) {
                mReviewListener.onReview(rating);
            }
            if (mForceMode) {
                openMarket();
            }
        } else {
            if (mNegativeReviewListener != null) {
                mNegativeReviewListener.onNegativeReview(rating);
            }
            sendEmail();
        }
    }

    /**
     * Opens the store app, or the web listing when nothing handles the market: scheme.
     */
    private void openMarket() {
        String packageName = mContext.getPackageName();
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void sendEmail() {
        mContext.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mSupportEmail)));
    }
}
