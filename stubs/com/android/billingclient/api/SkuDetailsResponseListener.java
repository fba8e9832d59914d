// Stand-in for Google Play Billing's SkuDetailsResponseListener (com.android.billingclient:billing):
// hears the answer to a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
