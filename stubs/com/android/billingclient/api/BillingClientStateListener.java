// Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing):
// hears whether the connection to the store was set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
