package com.teltevo.myhoroscope.ui.helper.rating;

/**
 * Called when the user presses the dialog's "Never" button.
 */
public interface NeverRateAppListener {
    void OnNeverRateApp();
}
