package com.obrinex.inappbilling.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.obrinex.inappbilling.data.AppPreference;
import com.obrinex.inappbilling.listener.BillingError;
import com.obrinex.inappbilling.product.skurow.SkuRowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns one BillingClient for a screen. On creation it connects and queries the details of the
 * stored in-app products and subscriptions; purchase updates are acknowledged before they are
 * reported as bought. Every callback reaches the listener on the main thread.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * The purchase callbacks plus the product details and acknowledgement answers a purchase
     * screen needs.
     */
    public interface BillingListener extends com.obrinex.inappbilling.listener.BillingListener {
        void onQueryDetailSkuSuccess(List<SkuRowData> skuRowDataList);

        void onQueryDetailSkuFailed();

        void onAcknowledgePurchaseResponse(BillingResult billingResult, List<Purchase> purchases);
    }

    private final Activity activity;
    private final BillingListener billingListener;
    private final BillingClient billingClient;
    private boolean isServiceConnected;
    /**
     * The answer of the last connection attempt, handed on when a request could not run.
     */
    private BillingResult setupResult;

    public BillingManager(Activity activity, BillingListener billingListener) {
        this.activity = activity;
        this.billingListener = billingListener;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        executeServiceRequest(this::queryDetailSku, billingListener::onQueryDetailSkuFailed);
    }

    /**
     * Runs the request once the client is connected, connecting first when needed; runs
     * onUnavailable instead when the connection cannot be set up.
     */
    void executeServiceRequest(final Runnable request, final Runnable onUnavailable) {
        if (isServiceConnected) {
            request.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                setupResult = billingResult;
                isServiceConnected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (isServiceConnected) {
                    request.run();
                } else {
                    onUnavailable.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isServiceConnected = false;
            }
        });
    }

    /**
     * Starts the store's purchase screen for one product; how it ends comes back through
     * onPurchasesUpdated. A flow that cannot start because the store is unreachable is reported
     * as a failure.
     */
    void launchBillingFlow(final Activity flowActivity, final String sku, final String skuType) {
        executeServiceRequest(() -> {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSku(sku)
                    .setType(skuType)
                    .build();
            billingClient.launchBillingFlow(flowActivity, params);
        }, () -> billingListener.onBillingBuyFailure(
                new BillingError(setupResult.getResponseCode(), setupResult.getDebugMessage())));
    }

    // The in-app products are asked first and the subscriptions after them, so the rows come
    // back in one list.
    private void queryDetailSku() {
        AppPreference appPreference = AppPreference.getInstance(activity);
        final List<String> subs = appPreference.getListProductSubs();
        querySkuDetails(BillingClient.SkuType.INAPP, appPreference.getListProductId(), new ArrayList<>(), rows -> {
            if (subs.isEmpty()) {
                billingListener.onQueryDetailSkuSuccess(rows);
            } else {
                querySkuDetails(BillingClient.SkuType.SUBS, subs, rows, billingListener::onQueryDetailSkuSuccess);
            }
        });
    }

    private interface OnRowsReady {
        void onRowsReady(List<SkuRowData> rows);
    }

    private void querySkuDetails(String skuType, List<String> skus, final List<SkuRowData> rows, final OnRowsReady onRowsReady) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(skuType)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
                billingListener.onQueryDetailSkuFailed();
                return;
            }
            for (SkuDetails details : skuDetailsList) {
                rows.add(new SkuRowData(details));
            }
            onRowsReady.onRowsReady(rows);
        });
    }

    /**
     * A finished flow with purchases acknowledges each bought, not yet acknowledged one; any other
     * end (cancelled, unavailable, error) is a failure. Pending purchases wait for a later update.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                || purchases == null || purchases.isEmpty()) {
            billingListener.onBillingBuyFailure(
                    new BillingError(billingResult.getResponseCode(), billingResult.getDebugMessage()));
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            if (purchase.isAcknowledged()) {
                billingListener.onBillingBuySuccess(purchases);
            } else {
                acknowledgePurchase(purchase, purchases);
            }
        }
    }

    // The purchase counts as bought only when the store confirms the acknowledgement; otherwise
    // it is reported as a failure.
    private void acknowledgePurchase(Purchase purchase, final List<Purchase> purchases) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, billingResult -> {
            billingListener.onAcknowledgePurchaseResponse(billingResult, purchases);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                billingListener.onBillingBuySuccess(purchases);
            } else {
                billingListener.onBillingBuyFailure(
                        new BillingError(billingResult.getResponseCode(), billingResult.getDebugMessage()));
            }
        });
    }

    /**
     * Ends the connection; no answers arrive after this.
     */
    public void destroy() {
        billingClient.endConnection();
        isServiceConnected = false;
    }
}
