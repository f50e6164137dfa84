/*
 * Wraps the Play Billing client as one shared instance. init builds the client with this class as
 * the purchase listener and connects; when setup finishes it checks owned purchases to set the
 * "vip" preference and, on success, loads details of the predefined products into a map keyed by
 * product ID. purchaseProduct starts the purchase screen, and the outcome arrives in
 * onPurchasesUpdated, which consumes or acknowledges each purchase and then notifies every
 * registered SimpleBillingCallback. init must run before purchaseProduct or any query, because
 * those use the client it creates.
 */
package com.teltevo.myhoroscope.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleBillingManager implements PurchasesUpdatedListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SimpleBillingManager instance;
    private BillingClient mBillingClient;
    /**
     * Filled only by queryPreDefineSkuDetails responses; it stays empty until they arrive and a
     * later response for the same ID replaces the entry.
     */
    private Map<String, ProductDetails> mSkuResultMap = new HashMap<>();
    /**
     * Every query result and purchase outcome is sent to each entry in this list, in the order
     * callbacks were added.
     */
    private final List<SimpleBillingCallback> mBillingCallbacks = new ArrayList<>();
    /**
     * The context given to init; used only to reach SharedPreferenceUtil when writing the "vip"
     * flag.
     */
    private Context mContext;

    public static SimpleBillingManager getInstance() {
        if (instance == null) {
            instance = new SimpleBillingManager();
        }
        return instance;
    }

    /**
     * Calling this again replaces the client with a new one and starts another connection, which
     * repeats the purchase check and the product query.
     */
    public void init(Context context) {
        this.mContext = context;
        // setListener(this) routes every purchase result from launchBillingFlow to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases().setListener(this)
                .build();
        connectGooglePlayBillingService();
    }

    private void connectGooglePlayBillingService() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() { }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogUtil.i(TAG, "Setup finished");
                checkPurchased();

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtil.i(TAG, "Setup finished OK");
                    queryPreDefineSkuDetails();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {

        // An OK result with a null list falls into the else branch; OK is not USER_CANCELED, so
        // every callback gets OnPurchaseFail.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else {
            LogUtil.d(TAG, "onPurchasesUpdated_error: "+billingResult);
            // On user cancel no callback fires, so listeners hear neither success nor failure.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                // Handle any other error codes.
                for (SimpleBillingCallback callback : mBillingCallbacks) {
                    callback.OnPurchaseFail();
                }
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so its size can grow after this call as async
     * responses come in.
     */
    public Map<String, ProductDetails> getSkuResultMap() {
        LogUtil.d(TAG, "getSkuResultMap: "+mSkuResultMap.size());
        return mSkuResultMap;
    }

    /**
     * ArrayList allows duplicates: a callback added twice is notified twice, and removeCallback
     * takes out one occurrence per call.
     */
    public void addCallback(SimpleBillingCallback callback) {
        mBillingCallbacks.add(callback);
    }

    public void removeCallback(SimpleBillingCallback callback) {
        mBillingCallbacks.remove(callback);
    }

    /**
     * Looks up one product of the given type and forwards only the first returned ProductDetails
     * to the callbacks; the result is not stored in mSkuResultMap. With no client, for example
     * before init, nothing is sent and no callback fires.
     */
    public void querySkuDetails(String skuId , String type) {
        LogUtil.i(TAG, "querySkuDetails "+skuId);

        List<QueryProductDetailsParams.Product> queryProductDetailsList = new ArrayList<>();
        queryProductDetailsList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(skuId)
                        .setProductType(type)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(queryProductDetailsList)
                        .build();

        if (mBillingClient != null) {
            mBillingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(
                                @NonNull BillingResult billingResult,
                                @NonNull List<ProductDetails> productDetailsList) {

                            // Process the result.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // An empty result list means the ID matched no product; no
                                // callback is fired in that case, and none for a non-OK code
                                // either.
                                if (productDetailsList != null && productDetailsList.size() > 0) {
                                    LogUtil.i(TAG, "querySkuDetails result"+productDetailsList.get(0));

                                    for (SimpleBillingCallback callback : mBillingCallbacks) {
                                        callback.OnQuerySkuDetail(productDetailsList.get(0));
                                    }
                                }
                            } else {
                                LogUtil.i(TAG, "Unsuccessful query for inapp.. Error code: " + billingResult.getResponseCode());
                            }
                        }
                    }
            );
        }
    }

    /**
     * When the client is ready, builds a one-entry purchase request and opens the Play purchase
     * screen; the result comes later through onPurchasesUpdated. When it is not ready, every
     * callback gets OnPurchaseFail and a new connection starts, so the caller has to try the
     * purchase again after setup completes.
     */
    public void purchaseProduct(Activity activity, ProductDetails productDetails) {
        if (mBillingClient.isReady()) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            LogUtil.d(TAG, "purchaseProduct_type: "+productDetails.getProductType());
            // Subscriptions need an offer token, and the first offer in the list is used, so such
            // a product must have at least one offer; one-time products are sent with no token.
            if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType())) {
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                // For One-time products, "setOfferToken" method shouldn't be called.
                                // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                                // for a list of offers that are available to the user
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()
                );
            } else {
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );
            }

            // Launch the billing flow
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // The returned code is read and dropped; success or failure is reported only by
            // onPurchasesUpdated or the branch below.
            mBillingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
        } else {
            LogUtil.d(TAG, "purchaseProduct_error: service is not ready");
            for (SimpleBillingCallback callback : mBillingCallbacks) {
                callback.OnPurchaseFail();
            }

            connectGooglePlayBillingService();
        }
    }

    /**
     * Sends two async queries, one for one-time products and one for subscriptions; each response
     * writes the "vip" preference from its own list alone. Neither response checks billingResult
     * before reading the list.
     */
    private void checkPurchased() {
        LogUtil.purchaseLog(TAG, "checkPurchase()");

        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            @NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {

                        LogUtil.purchaseLog(TAG, "checkPurchase() in-app: "+purchases.size());
                        // A purchase counts only in the PURCHASED state, so pending ones leave the
                        // flag false; an empty list writes false. The inner loop over products
                        // only adds logging, since the state is per purchase.
                        boolean isInAppPurchase = false;
                        for (Purchase purchase : purchases) {
                            for (String product : purchase.getProducts()) {
                                LogUtil.purchaseLog(TAG, "checkPurchase() unlock sku: "+product+" "+purchase.getPurchaseState());
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    isInAppPurchase = true;
                                }
                            }
                        }

                        if (isInAppPurchase) {
                            SharedPreferenceUtil.getInstance(mContext).putBoolean("vip", true);
                        } else {
                            SharedPreferenceUtil.getInstance(mContext).putBoolean("vip", false);
                        }
                    }
                }
        );

        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            @NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {

                        LogUtil.purchaseLog(TAG, "checkPurchase() subs: "+purchases.size());
                        // Same rule as the in-app check: any subscription in the PURCHASED state
                        // sets true, otherwise false is written.
                        boolean isSubscription = false;
                        for (Purchase purchase : purchases) {
                            for (String product : purchase.getProducts()) {
                                LogUtil.purchaseLog(TAG, "checkPurchase_subs: "+product);
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    isSubscription = true;
                                }
                            }
                        }

                        if (isSubscription) {
                            SharedPreferenceUtil.getInstance(mContext).putBoolean("vip", true);
                        } else {
                            SharedPreferenceUtil.getInstance(mContext).putBoolean("vip", false);
                        }
                    }
                }
        );

    }

    /**
     * Requests details for predefined products and caches them in mSkuResultMap. One-time and
     * consumable IDs share a single INAPP request, and subscription IDs get a separate SUBS
     * request. With the current constants the INAPP request carries four products and the SUBS
     * request is skipped because its list is empty.
     */
    private void queryPreDefineSkuDetails() {
        LogUtil.i(TAG, "queryPreDefineSkuDetails");

        List<QueryProductDetailsParams.Product> queryProductDetailsList = new ArrayList<>();
        for (String skuId : BillingConstants.IN_APP_SKU) {
            queryProductDetailsList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(skuId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
        }

        // Consumable IDs are also queried as INAPP, since the Play product type does not separate
        // consumables; the difference is made only in handlePurchase.
        for (String skuId : BillingConstants.IN_APP_CONSUME_SKU) {
            queryProductDetailsList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(skuId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
        }

        LogUtil.i(TAG, "queryPreDefineSkuDetails: "+queryProductDetailsList.size());
        // No request is sent when both ID arrays are empty.
        if (queryProductDetailsList.size() > 0) {
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(queryProductDetailsList)
                            .build();

            mBillingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(
                                @NonNull BillingResult billingResult,
                                @NonNull List<ProductDetails> productDetailsList) {

                            // Process the result.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                if (productDetailsList != null && productDetailsList.size() > 0) {

                                    for (ProductDetails skuDetails : productDetailsList) {
                                        LogUtil.i(TAG, "querySkuDetailsAsync: " + skuDetails);
                                        // Keyed by product ID, so getSkuResultMap callers can look
                                        // a product up with a BillingConstants value such as
                                        // SKU_8.
                                        mSkuResultMap.put(skuDetails.getProductId(), skuDetails);
                                    }

                                }
                            } else {
                                LogUtil.i(TAG, "Unsuccessful query for inapp.. Error code: " + billingResult.getResponseCode());
                            }
                        }
                    }
            );


        }

        List<QueryProductDetailsParams.Product> queryProductDetailsList2 = new ArrayList<>();
        for (String skuId : BillingConstants.SUBSCRIPTIONS_SKU) {
            queryProductDetailsList2.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(skuId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
        }

        // Runs only when SUBSCRIPTIONS_SKU has entries; results go into the same map as the in-app
        // products.
        if (queryProductDetailsList2.size() > 0) {
            QueryProductDetailsParams queryProductDetailsParams2 =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(queryProductDetailsList2)
                            .build();

            mBillingClient.queryProductDetailsAsync(
                    queryProductDetailsParams2,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(
                                @NonNull BillingResult billingResult,
                                @NonNull List<ProductDetails> productDetailsList) {

                            // Process the result.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                if (productDetailsList != null && productDetailsList.size() > 0) {

                                    for (ProductDetails skuDetails : productDetailsList) {
                                        LogUtil.i(TAG, "querySkuDetailsAsync: " + skuDetails);
                                        mSkuResultMap.put(skuDetails.getProductId(), skuDetails);
                                    }

                                }
                            } else {
                                LogUtil.i(TAG, "Unsuccessful query for subs. Error code: " + billingResult.getResponseCode());
                            }
                        }
                    }
            );


        }
    }

    /**
     * The route is chosen by the first product ID of the purchase alone. For example, remove_ads_8
     * is not in IN_APP_CONSUME_SKU, so it is acknowledged; with that array empty, every purchase
     * takes the acknowledge path.
     */
    private void handlePurchase(Purchase purchase) {
        List<String> skus = purchase.getProducts();

        if (Arrays.asList(BillingConstants.IN_APP_CONSUME_SKU).contains(skus.get(0))) {
            handleConsumablePurchasesAsync(purchase);
        } else {
            acknowledgeNonConsumablePurchasesAsync(purchase);
        }
    }

    /**
     * Consumes the purchase by its token, which lets the same product be bought again; callbacks
     * get success on OK and failure on any other code.
     */
    private void handleConsumablePurchasesAsync(Purchase purchase) {
        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    for (SimpleBillingCallback callback : mBillingCallbacks) {
                        callback.OnPurchaseSuccess(purchase);
                    }
                } else {
                    LogUtil.d(TAG, "handleConsumablePurchasesAsync_error");
                    for (SimpleBillingCallback callback : mBillingCallbacks) {
                        callback.OnPurchaseFail();
                    }
                }
            }
        };

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        mBillingClient.consumeAsync(consumeParams, consumeListener);
    }

    /**
     * Sends an acknowledgement only for a purchase that is PURCHASED and not yet acknowledged, and
     * notifies callbacks from its response. A pending or already acknowledged purchase sends
     * nothing and fires no callback. The "vip" preference is not written here; only checkPurchased
     * sets it.
     */
    private void acknowledgeNonConsumablePurchasesAsync(Purchase purchase) {
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                LogUtil.i(TAG, "onAcknowledgePurchaseResponse: "+billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    for (SimpleBillingCallback callback : mBillingCallbacks) {
                        callback.OnPurchaseSuccess(purchase);
                    }
                } else {
                    LogUtil.d(TAG, "acknowledgeNonConsumablePurchasesAsync_error");
                    for (SimpleBillingCallback callback : mBillingCallbacks) {
                        callback.OnPurchaseFail();
                    }

                }
            }
        };

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            LogUtil.i(TAG, "onAcknowledgePurchaseResponse: PURCHASED");
            if (!purchase.isAcknowledged()) {
                LogUtil.i(TAG, "onAcknowledgePurchaseResponse: isAcknowledged not");
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener);
            }
        }
    }
}
