// Stand-in for Google Play Billing's AcknowledgePurchaseParams (com.android.billingclient:billing):
// the token of the purchase to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds even with no token set; the library's build throws IllegalArgumentException then.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
