package com.teltevo.myhoroscope.ui.helper.rating;

/**
 * Called when the user presses the dialog's "Not now" button.
 */
public interface NotNowListener {
    void OnNotNowReview();
}
