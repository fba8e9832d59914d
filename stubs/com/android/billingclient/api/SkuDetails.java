// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing): a product as
// the store describes it in JSON. This store knows no products, so it never hands one out.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads "productId" and "price" (the formatted price text) from the store's JSON.
 */
public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPrice() {
        return json.optString("price");
    }
}
