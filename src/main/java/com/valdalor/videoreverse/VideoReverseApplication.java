/*
 * Application subclass that sets up process-wide services at start-up and lazily holds the Dagger
 * component. onCreate initializes analytics, the Facebook SDK and Hawk storage, then registers one
 * in-app product with no subscriptions. getComponent builds the component on first use, and
 * setComponent can replace it at any time.
 */
package com.valdalor.videoreverse;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.obrinex.inappbilling.utils.InAppBiling;
import com.valdalor.videoreverse.injection.component.AppComponent;
import com.valdalor.videoreverse.injection.component.DaggerAppComponent;
import com.valdalor.videoreverse.injection.module.AppModule;
import com.facebook.FacebookSdk;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoReverseApplication extends MultiDexApplication {
    private AppComponent appComponent;

    /**
     * Casts the application context, so it throws ClassCastException unless the running
     * application is this class.
     */
    public static VideoReverseApplication get(Context context) {
        return (VideoReverseApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AnalyticsManager is initialized with this context before its instance is fetched, and
        // the Facebook SDK is initialized before Facebook tracking is enabled.
        AnalyticsManager.init(this);
        AnalyticsManager.getInstance();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AnalyticsManager.setFacebookEnabled();
        AnalyticsManager.setFirebaseEnabled();
        Hawk.init(this).build();

        // An empty subscription list is saved, so only the single remove_ads product is
        // registered.
        ArrayList<String> listSubs = new ArrayList<>();
        String[] productList = new String[]{
                "remove_ads",
        };
        ArrayList<String> listProduct = new ArrayList<>(Arrays.asList(productList));
        InAppBiling.init(getApplicationContext(), listProduct, listSubs);


    }

    /**
     * Built on the first call from an AppModule wrapping this application, then cached and
     * returned on later calls.
     */
    public AppComponent getComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
        }
        return appComponent;
    }


    /**
     * Replaces the cached component; later getComponent calls return it, and passing null makes
     * the next call build a fresh one.
     */
    public void setComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
