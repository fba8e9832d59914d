/*
 * Shows a purchase screen for the single in-app product "remove_ads" and runs its purchase through
 * BillingManager and BillingPayment. onCreate builds both, and if AppPreference already records a
 * purchase it shows the button as bought. The billing callbacks then fill in the price, update the
 * button after a purchase, and store the bought state once the purchase is acknowledged. The
 * checkBuy flag links a tap in onViewClicked to those callbacks.
 */
package com.valdalor.videoreverse.features.purchased;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.obrinex.inappbilling.billing.BillingManager;
import com.obrinex.inappbilling.billing.BillingPayment;
import com.obrinex.inappbilling.data.AppPreference;
import com.obrinex.inappbilling.listener.BillingError;
import com.obrinex.inappbilling.product.skurow.SkuRowData;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.util.AppUtils;

import java.util.List;

public class PurchaseActivity extends AppCompatActivity implements BillingManager.BillingListener {
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.btnBuy)
    TextView btnBuy;
    @BindView(R.id.tv_toomuch)
    TextView tvToomuch;
    @BindView(R.id.tv_goodbye)
    TextView tvGoodbye;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.bg_buy_button)
    ImageView bgBuyButton;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    /**
     * Set to true when a purchase flow starts and cleared only when the flow fails. It blocks a
     * second flow, and it lets onBillingBuySuccess act only on a purchase started from this
     * screen.
     */
    private boolean checkBuy = false;
    private BillingManager mBillingManager;
    private BillingPayment billingPayment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        analyticsManager.trackEvent(ManagerEvent.showIap());
        Glide.with(this)
                .load(R.drawable.bg_iap)
                .into(imgBackground);
        Glide.with(this)
                .load(R.drawable.bg_button_buy_iap)
                .into(bgBuyButton);
        // The activity is both the context and the listener, so every billing callback below lands
        // here. BillingPayment shares this manager, which onDestroy releases.
        mBillingManager = new BillingManager(this, this);
        billingPayment = new BillingPayment(this, mBillingManager);
        // This state is written by onAcknowledgePurchaseResponse on an earlier run. INVISIBLE
        // keeps the price's layout space, so the button does not shift.
        if (AppPreference.getInstance(this).getStateBilling()) {
            btnBuy.setText(R.string.bought);
            txtPrice.setVisibility(View.INVISIBLE);
            btnBuy.setEnabled(false);
        }
        setFont();
    }

    private void setFont() {
        Typeface typePrice = Typeface.createFromAsset(getAssets(), "asap-Bold.ttf");
        txtPrice.setTypeface(typePrice);
    }


    @OnClick({R.id.btnBuy, R.id.imgClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuy:
                analyticsManager.trackEvent(ManagerEvent.iapIapClicked());
                // Only the first tap starts a flow. Later taps just log the click until
                // onBillingBuyFailure resets the flag.
                if (!checkBuy) {
                    billingPayment.initiatePurchaseFlow("remove_ads", BillingClient.SkuType.INAPP);
                    checkBuy = true;
                }
                break;
            case R.id.imgClose:
                analyticsManager.trackEvent(ManagerEvent.iapExitClicked());
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mBillingManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onBillingBuySuccess(List<Purchase> purchases) {
        // Null or empty lists are ignored, and the UI changes only for a flow started here.
        // Storing the state waits for the acknowledgement callback.
        if (purchases != null && purchases.size() > 0) {
            if (checkBuy) {
                Toast.makeText(getBaseContext(), getBaseContext().getString(R.string.bought), Toast.LENGTH_LONG).show();
                btnBuy.setText(R.string.bought);
                txtPrice.setVisibility(View.INVISIBLE);
                btnBuy.setEnabled(false);
            }
        }
    }

    @Override
    public void onBillingBuyFailure(BillingError error) {
        checkBuy = false;
    }

    @Override
    public void onQueryDetailSkuSuccess(List<SkuRowData> skuRowDataList) {
        // Only the entry whose SKU is "remove_ads" sets the price text. Other SKUs are skipped,
        // and if none matches, txtPrice is left unchanged.
        for (int i = 0; i < skuRowDataList.size(); i++) {
            switch (skuRowDataList.get(i).getSku()) {
                case "remove_ads": {
                    String price = AppUtils.getPrice(skuRowDataList.get(i));
                    txtPrice.setText(price);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Any response other than OK leaves the stored state unchanged, so the next onCreate will
        // not show the product as bought.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            AppPreference.getInstance(this).pushStateBilling(true);
        }

    }

    @Override
    public void onQueryDetailSkuFailed() {

    }

}
