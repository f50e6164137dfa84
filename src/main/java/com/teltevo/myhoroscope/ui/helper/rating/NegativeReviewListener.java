package com.teltevo.myhoroscope.ui.helper.rating;

/**
 * Called when the user submits a rating below the dialog's upper bound.
 */
public interface NegativeReviewListener {
    void onNegativeReview(int rating);
}
