/*
 * Records the app's billing catalogue: init writes the one-time product ids and then the
 * subscription ids into AppPreference, fetching its instance for each write.
 */
package com.obrinex.inappbilling.utils;

import android.content.Context;

import com.obrinex.inappbilling.data.AppPreference;

import java.util.ArrayList;

public class InAppBiling {
    public InAppBiling() {
    }


    public static void init(Context context, ArrayList<String> productList, ArrayList<String> listSubs) {
        AppPreference.getInstance(context).saveListProductId(productList);
        AppPreference.getInstance(context).saveListProductSubs(listSubs);

    }
}
