package com.teltevo.myhoroscope;

import android.app.Application;

import com.teltevo.myhoroscope.billing.SimpleBillingManager;
import com.teltevo.myhoroscope.data.DataManager;

/**
 * Loads the prediction texts and connects billing once per process, before any screen opens.
 */
public class MyHoroscopeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataManager.getInstance().init(this);
        SimpleBillingManager.getInstance().init(this);
    }
}
