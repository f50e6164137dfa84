/*
 * Product IDs the billing manager queries and buys. All four one-time IDs are in IN_APP_SKU; the
 * subscription and consumable lists are empty, so nothing is consumed and no subscription query is
 * sent.
 */
package com.teltevo.myhoroscope.billing;

public final class BillingConstants {

    public static final String SKU_4 = "remove_ads_4";
    public static final String SKU_8 = "remove_ads_8";
    public static final String SKU_16 = "remove_ads_16";
    public static final String SKU_99 = "remove_ads_99";

    // List of your products
    public static final String[] SUBSCRIPTIONS_SKU = new String[]{};

    // List of your products
    public static final String[] IN_APP_SKU = new String[]{SKU_4, SKU_8, SKU_16, SKU_99};

    public static final String[] IN_APP_CONSUME_SKU = new String[]{};
}
