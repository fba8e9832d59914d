// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which cannot
// reach Google Play here. It answers as a store that holds no products and no purchases for this
// user: it connects, reports no purchases and no product details, ends every purchase flow
// without a purchase and refuses to acknowledge a purchase it does not hold.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Connection to the store. Asynchronous answers come back on the main thread, as the store's
 * would; none arrive after endConnection.
 */
public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /**
     * The store holds no purchases for this user.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    /**
     * The store knows none of the requested products, so the details list is empty.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    /**
     * No purchase screen can be shown for a product the store does not sell: the flow ends at
     * once, and the purchases listener hears the same failure without purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult billingResult = result(BillingResponseCode.ITEM_UNAVAILABLE,
                "Google Play cannot be reached here, so " + params.getSku() + " is not for sale");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(billingResult, null));
        return billingResult;
    }

    /**
     * The store holds no purchase, so whatever token is given is not owned.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase is held for token " + params.getPurchaseToken())));
    }

    /**
     * Drops every answer still waiting to be delivered.
     */
    public void endConnection() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Pending purchases are accepted; this store never has any.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener must be set");
            }
            return new BillingClient(listener);
        }
    }
}
