package com.teltevo.myhoroscope.ui.helper.rating;

/**
 * Called when the user submits a rating at or above the dialog's upper bound.
 */
public interface ReviewListener {
    void onReview(int rating);
}
