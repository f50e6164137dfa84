/*
 * Receives billing results from SimpleBillingManager: fetched product details, and purchase
 * success or failure.
 */
package com.teltevo.myhoroscope.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

public interface SimpleBillingCallback {

    void OnQuerySkuDetail(ProductDetails skuDetail);

    void OnPurchaseSuccess(Purchase purchase);

    void OnPurchaseFail();

}
