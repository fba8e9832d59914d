// Stand-in for Google Mobile Ads' InterstitialAd: no ad network can be reached here, so every load
// fails with no fill, reported on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "No fill for " + adUnitId);
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * No ad is ever loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Nothing loaded, so nothing is shown.
     */
    public void show() {
        Log.w(TAG, "show called with no ad loaded");
    }
}
