// Stand-in for Google Play Billing's BillingFlowParams (com.android.billingclient:billing): the
// product and product type a purchase flow is for.
package com.android.billingclient.api;

public class BillingFlowParams {
    private String sku;
    private String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
