/*
 * Robolectric tests that drive the billing singleton and the ads entry point, with the "vip"
 * preference as the switch between showing and hiding ads. Each test starts from the signed-in
 * state set in setUp. Prices are injected by building ProductDetails through its non-public JSON
 * constructor, and popup throttling is checked with real sleeps against an "ad_time" preference.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.click;
import static com.teltevo.myhoroscope.Screens.app;
import static com.teltevo.myhoroscope.Screens.open;
import static com.teltevo.myhoroscope.Screens.prefs;
import static com.teltevo.myhoroscope.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.ads.PopupAdsListener;
import com.teltevo.myhoroscope.billing.SimpleBillingCallback;
import com.teltevo.myhoroscope.billing.SimpleBillingManager;
import com.teltevo.myhoroscope.ui.activity.DisableAdsActivity;

import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 10 and 11: removing the ads by purchase, and the banner and the throttled popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndBillingTest {
    /**
     * Counts OnClose calls from the shared popup listener; popupShownAfter resets it before each
     * request.
     */
    private int closed;

    private final PopupAdsListener popup = new PopupAdsListener() {
        @Override
        public void OnClose() {
            closed++;
        }

        @Override
        public void OnLoadFailed() {
        }
    };

    @Before
    public void setUp() {
        Screens.signedIn("leo");
    }

    /**
     * Builds a one-time in-app product whose formattedPrice is the given string; only the id and
     * the price vary, and the other fields are fixed filler.
     */
    private static ProductDetails product(String id, String price) throws Exception {
        Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
        json.setAccessible(true);
        return json.newInstance("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"t\",\"name\":\"n\","
                + "\"description\":\"d\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1990000,"
                + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price + "\"}}");
    }

    @Test
    public void pricesShowPerProductAndAFailedPurchaseSaysSo() throws Exception {
        // The map is cleared first, so only remove_ads_8 has a price and the label for the 4
        // product stays empty.
        SimpleBillingManager.getInstance().getSkuResultMap().clear();
        SimpleBillingManager.getInstance().getSkuResultMap().put("remove_ads_8", product("remove_ads_8", "$1.99"));
        DisableAdsActivity disableAds = open(DisableAdsActivity.class);
        assertEquals("", text(disableAds, R.id.tv_product_4));
        assertEquals("$1.99", text(disableAds, R.id.tv_product_8));

        // Billing is unavailable here, so a purchase fails.
        click(disableAds, R.id.btn_buy_lunch);
        assertEquals(app().getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("vip"));
        disableAds.finish();
    }

    @Test
    public void successfulPurchaseMakesVipAndCloses() {
        DisableAdsActivity disableAds = open(DisableAdsActivity.class);
        // A null purchase goes straight to the success callback; idling the main looper runs the
        // queued work before the checks.
        disableAds.OnPurchaseSuccess(null);
        ShadowLooper.idleMainLooper();
        assertTrue(prefs().getBoolean("vip"));
        assertEquals(app().getString(R.string.toast_purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue(disableAds.isFinishing());
    }

    @Test
    public void billingSetupWithoutBillingLeavesVipOffAndOnlyRealFailuresAreReported() {
        // vip starts true to show that init without a billing service clears it rather than
        // leaving a stale value.
        prefs().putBoolean("vip", true);
        SimpleBillingManager.getInstance().init(app());
        ShadowLooper.idleMainLooper();
        assertFalse(prefs().getBoolean("vip"));

        int[] failures = {0};
        SimpleBillingCallback callback = new SimpleBillingCallback() {
            @Override
            public void OnQuerySkuDetail(ProductDetails skuDetail) {
            }

            @Override
            public void OnPurchaseSuccess(Purchase purchase) {
            }

            @Override
            public void OnPurchaseFail() {
                failures[0]++;
            }
        };
        SimpleBillingManager.getInstance().addCallback(callback);
        // USER_CANCELED must not count as a failure, while ERROR counts once. The callback is
        // removed at the end because the manager is a singleton that later tests share.
        SimpleBillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        assertEquals(0, failures[0]);
        SimpleBillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR).build(), null);
        assertEquals(1, failures[0]);
        SimpleBillingManager.getInstance().removeCallback(callback);
    }

    @Test
    public void bannerShowsUnlessVip() {
        // Without vip the banner becomes the only child of a visible container; with vip the
        // container is hidden and left empty.
        ViewGroup container = new RelativeLayout(app());
        AdsManager.getInstance().showBanner(container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        prefs().putBoolean("vip", true);
        ViewGroup vipContainer = new RelativeLayout(app());
        AdsManager.getInstance().showBanner(vipContainer);
        assertEquals(View.GONE, vipContainer.getVisibility());
        assertEquals(0, vipContainer.getChildCount());
    }

    @Test
    public void vipClosesThePopupAtOnce() {
        // With vip the popup is skipped, and OnClose runs before showPopup returns.
        prefs().putBoolean("vip", true);
        AdsManager.getInstance().showPopup(popup);
        assertEquals(1, closed);
    }

    /** True when the popup was shown: a shown ad closes only after it has loaded, a skipped one at once. */
    private boolean popupShownAfter(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // closed is zeroed after the sleep so earlier calls do not count. If it is still zero
        // right after showPopup, the ad was queued rather than skipped.
        closed = 0;
        AdsManager.getInstance().showPopup(popup);
        boolean shown = closed == 0;
        ShadowLooper.idleMainLooper();
        assertEquals(1, closed);
        return shown;
    }

    @Test
    public void adTimeIsTheLeastTimeBetweenTwoPopups() throws InterruptedException {
        // An ad_time of 2 means two seconds between popups. After 2.1 s the popup shows; 1.2 s
        // later is too soon; another 1.2 s makes 2.4 s since the last shown one, so it shows; 1.0
        // s after that is too soon again.
        prefs().putLong("ad_time", 2);
        assertTrue(popupShownAfter(2100));
        assertFalse(popupShownAfter(1200));
        assertTrue(popupShownAfter(1200));
        assertFalse(popupShownAfter(1000));
    }
}
