package com.obrinex.inappbilling.product.skurow;

import com.android.billingclient.api.SkuDetails;

/**
 * One product row for a purchase screen: the product id and its price text as the store
 * formats it.
 */
public class SkuRowData {
    private final String sku;
    private final String price;

    public SkuRowData(SkuDetails details) {
        this.sku = details.getSku();
        this.price = details.getPrice();
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
