package com.obrinex.inappbilling.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The billing layer's stored values, kept in the app's SharedPreferences: the in-app product ids,
 * the subscription ids and whether the product has been bought.
 */
public class AppPreference {
    private static final String PREF_NAME = "in_app_billing";
    private static final String KEY_LIST_PRODUCT_ID = "list_product_id";
    private static final String KEY_LIST_PRODUCT_SUBS = "list_product_subs";
    private static final String KEY_STATE_BILLING = "state_billing";

    private final SharedPreferences preferences;

    private AppPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper is made on each call; the framework keeps one SharedPreferences per name,
     * so every instance sees the same values.
     */
    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    public void saveListProductId(ArrayList<String> productList) {
        preferences.edit().putString(KEY_LIST_PRODUCT_ID, TextUtils.join(",", productList)).apply();
    }

    public void saveListProductSubs(ArrayList<String> listSubs) {
        preferences.edit().putString(KEY_LIST_PRODUCT_SUBS, TextUtils.join(",", listSubs)).apply();
    }

    public List<String> getListProductId() {
        return readList(KEY_LIST_PRODUCT_ID);
    }

    public List<String> getListProductSubs() {
        return readList(KEY_LIST_PRODUCT_SUBS);
    }

    /**
     * The first stored in-app product id, or null when none is stored.
     */
    public String getProductId() {
        List<String> productIds = getListProductId();
        return productIds.isEmpty() ? null : productIds.get(0);
    }

    public void pushStateBilling(boolean isBought) {
        preferences.edit().putBoolean(KEY_STATE_BILLING, isBought).apply();
    }

    /**
     * False until a purchase has been stored.
     */
    public boolean getStateBilling() {
        return preferences.getBoolean(KEY_STATE_BILLING, false);
    }

    // Product ids hold no commas, so the list is kept as one comma-joined string.
    private List<String> readList(String key) {
        String joined = preferences.getString(key, "");
        if (TextUtils.isEmpty(joined)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(joined.split(",")));
    }
}
