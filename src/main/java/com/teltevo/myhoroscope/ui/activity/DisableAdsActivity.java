/*
 * Lets the user buy one of four one-time products, keyed "remove_ads_4", "_8", "_16" and "_99",
 * and shows each product's price. Product details come from the shared billing manager's map. Each
 * buy button passes the matching entry to purchaseProduct. The activity registers itself as a
 * billing callback in onCreate and removes itself in onDestroy. A successful purchase stores the
 * "vip" flag and closes the screen, while a failure shows an error toast.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.billing.SimpleBillingCallback;
import com.teltevo.myhoroscope.billing.SimpleBillingManager;
import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;

public class DisableAdsActivity extends AppCompatActivity implements SimpleBillingCallback {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Replaced in onCreate with the billing manager's map; before that it is empty, so every
     * lookup would give null.
     */
    private Map<String, ProductDetails> mPreDefineSkus = new HashMap<>();

    public void buyCoffee(){
        // Starts the billing flow for the "remove_ads_4" entry taken from the manager's map.
        SimpleBillingManager.getInstance().purchaseProduct(this, mPreDefineSkus.get("remove_ads_4"));
    }

    public void buyLunch(){
        SimpleBillingManager.getInstance().purchaseProduct(this, mPreDefineSkus.get("remove_ads_8"));
    }

    public void buyDinner(){
        SimpleBillingManager.getInstance().purchaseProduct(this, mPreDefineSkus.get("remove_ads_16"));
    }

    public void buyVacation(){
        SimpleBillingManager.getInstance().purchaseProduct(this, mPreDefineSkus.get("remove_ads_99"));
    }

    Toolbar mToolbar;
    ImageView mBackground;
    TextView tvProduct4;
    TextView tvProduct8;
    TextView tvProduct16;
    TextView tvProduct99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_disable_ads);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Empty title so only the up arrow shows on the toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load(R.drawable.bg)
                .apply(options).into(mBackground);

        // Registering here is what routes purchase results to the callbacks below; the pairing
        // removal is in onDestroy.
        SimpleBillingManager.getInstance().addCallback(this);
        mPreDefineSkus = SimpleBillingManager.getInstance().getSkuResultMap();

        // Tints the up arrow opaque white; it relies on the up icon enabled just above.
        mToolbar.getNavigationIcon().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        // Show product prices
        showPrice(tvProduct4, "remove_ads_4");
        showPrice(tvProduct8, "remove_ads_8");
        showPrice(tvProduct16, "remove_ads_16");
        showPrice(tvProduct99, "remove_ads_99");
    }

    /**
     * A missing product or offer leaves only its own price unset.
     */
    private void showPrice(TextView tvProduct, String sku) {
        // Reads the manager's live map, and a null at any step of the chain throws, which is
        // caught and logged, leaving the label's layout text.
        try {
            tvProduct.setText(SimpleBillingManager.getInstance().getSkuResultMap()
                    .get(sku)
                    .getOneTimePurchaseOfferDetails()
                    .getFormattedPrice());
        } catch (Exception e){
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the activity is torn down so no purchase result reaches a destroyed
        // screen.
        SimpleBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the toolbar's up arrow enabled in onCreate, and it simply closes the
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prices are read from the manager's map in onCreate, so product detail updates are ignored
     * here.
     */
    @Override
    public void OnQuerySkuDetail(ProductDetails skuDetails) {

    }

    @Override
    public void OnPurchaseSuccess(Purchase purchase) {
        // The flag is saved before switching threads, so it is stored even if the UI work never
        // runs.
        SharedPreferenceUtil.getInstance(this).putBoolean("vip", true);

        // Toast and finish are posted to the UI thread because this callback's thread is not
        // assumed to be the main one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.toast_purchase_success), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void OnPurchaseFail() {
        // Only a toast is shown on failure; the screen stays open so the user can try again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
