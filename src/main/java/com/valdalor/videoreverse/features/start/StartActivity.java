/*
 * Splash screen that sends users with a stored billing state straight to MainActivity. For other
 * users it loads an interstitial and a native ad in parallel and polls once a second to show
 * whichever is ready. Ad listeners write load results into int flags that the timer reads, and
 * checkPermissShowFullAd, true only between onResume and onPause, gates every display. Each pause
 * subtracts the elapsed ticks from timeMax, so the limit carries over when the timer restarts
 * after a resume. When both ads fail or the limit passes, a cross-promotion layout fills the
 * native ad container; ad close, the close button and back all leave through skip().
 */
package com.valdalor.videoreverse.features.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.valdalor.videoreverse.util.UtilAdsCrossNative;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    @BindView(R.id.img_logo_start)
    ImageView imgLogoStart;
    @BindView(R.id.btnClose)
    ImageView imgClose;
    @BindView(R.id.tv_count_timer)
    TextView tvCountTimer;
    @BindView(R.id.img_logo_background)
    ImageView imgLogoBackground;
    @BindView(R.id.loading_bar)
    ProgressBar progressBar;
    @BindView(R.id.native_ad_container_fb)
    LinearLayout layoutNativeFB;
    private int count = 4;
    private InterstitialAd mInterstitialAd;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    private Disposable disposable;
    /**
     * Highest tick that may still show an ad; onPause lowers it by the ticks already spent.
     */
    private int timeMax = 7;
    private NativeAd nativeAdFb;
    private RelativeLayout adView;
    private BillingClient billingClientAll;
    private boolean isBilling;
    private static final String ID_ADS_FACEBOOK = "YOUR_FACEBOOK_PLACEMENT_ID";
    private boolean checkLoadedAds = true;
    /**
     * Back presses are ignored until an ad or the fallback layout is on screen.
     */
    private boolean blockBack = true;
    // ad load state: -1 pending, 1 loaded, 0 failed
    private int checkAdsNativeFB = -1;
    /**
     * Interstitial load state, using the same -1 pending, 1 loaded, 0 failed scheme as the native
     * ad flag above.
     */
    private int checkLoadFullAds = -1;
    private boolean checkLoadFullGG;
    /**
     * Stays true until the time limit shows the fallback; after that a native ad that loads late
     * is ignored.
     */
    private boolean checkFullAds = true;
    /**
     * True only while resumed, so no tick shows anything while the activity is paused.
     */
    private boolean checkPermissShowFullAd;
    /**
     * Last tick received, which onPause subtracts from timeMax.
     */
    private long countTimer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Audience Network SDK is initialized before the native ad is created further down.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        setStatusBarTranslucent(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        analyticsManager.trackEvent(ManagerEvent.splashShow());
        // Removes whatever is stored under this key each time the splash starts.
        Hawk.delete("SHOW_ADS_SPLASH_FAIL");
        setUpBillingClient();
        initView();
        imgClose.setOnClickListener(view -> skip());
        // Read from the stored preference; the purchase query started above reports through a
        // callback that updates the preference, not this field.
        isBilling = AppPreference.getInstance(this).getStateBilling();
        if (!isBilling) {
            // The interstitial object must exist before loadInterstitialAd, which does nothing
            // when it is null. The polling timer is started in onResume, which follows onCreate.
            loadAdsInterstitial();
            loadInterstitialAd();
            showAdsNativeFacebook();
        } else {
            skip();
        }
    }

    private void initView() {
        imgClose.setOnClickListener(view -> skip());
        Glide.with(this).load(R.drawable.ic_bg_logo_start).into(imgLogoBackground);
        Glide.with(getApplicationContext()).load(R.drawable.rs_text).into(imgLogoStart);
    }

    /**
     * Same branching as onCreate, with the polling timer also started directly.
     */
    private void checkIAP() {
        if (!isBilling) {
            loadAdsInterstitial();
            loadInterstitialAd();
            showAdsNativeFacebook();
            startToMainLimitTime();
        } else {
            skip();
        }
    }

    // Checks every second which ad has loaded and shows it; falls back to the
    // cross-promotion layout when no ad loaded or the time limit is reached.
    private void startToMainLimitTime() {
        // Observable.interval emits tick 0 one second after subscribing; observing on the main
        // thread lets the handler touch views and the ad flags on the UI thread.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long tick) -> {
                    countTimer = tick;
                    // With timeMax 7, ticks 0 to 7 (about 1 to 8 seconds) try to show an ad, and
                    // tick 8 falls through to the fallback branch.
                    if (tick <= timeMax) {
                        // Up to tick 6 the native ad is shown only once the interstitial has
                        // failed. At tick 7 the else branch shows it as soon as the interstitial
                        // is not loaded, even while that load is still pending.
                        if (tick <= 6) {
                            if (checkLoadFullAds == 1) {
                                if (checkPermissShowFullAd) {
                                    // Each display path disposes the timer first, so no later tick
                                    // repeats the show.
                                    if (disposable != null) {
                                        disposable.dispose();
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    // Closing this interstitial triggers onAdClosed, which calls
                                    // skip().
                                    mInterstitialAd.show();
                                    blockBack = false;
                                }
                            } else if (checkLoadFullAds == 0) {
                                if (checkPermissShowFullAd && checkAdsNativeFB == 1) {
                                    if (disposable != null) {
                                        disposable.dispose();
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    layoutNativeFB.setVisibility(View.VISIBLE);
                                    imgClose.setVisibility(View.VISIBLE);
                                    blockBack = false;
                                }
                            }
                        } else {
                            if (checkLoadFullAds == 1) {
                                if (checkPermissShowFullAd) {
                                    if (disposable != null) {
                                        disposable.dispose();
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    mInterstitialAd.show();
                                    blockBack = false;
                                }
                            } else {
                                if (checkAdsNativeFB == 1) {
                                    if (checkPermissShowFullAd) {
                                        if (disposable != null) {
                                            disposable.dispose();
                                        }
                                        progressBar.setVisibility(View.GONE);
                                        layoutNativeFB.setVisibility(View.VISIBLE);
                                        imgClose.setVisibility(View.VISIBLE);
                                        blockBack = false;
                                    }
                                }
                            }
                        }

                        // When both ads have failed, the fallback appears right away instead of
                        // waiting for the limit.
                        if (checkLoadFullAds == 0 && checkAdsNativeFB == 0 && checkPermissShowFullAd) {
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            blockBack = false;
                            progressBar.setVisibility(View.GONE);
                            layoutNativeFB.setVisibility(View.VISIBLE);
                            imgClose.setVisibility(View.VISIBLE);
                            // Clears any native ad view already placed in the container before the
                            // cross-promotion layout is added.
                            layoutNativeFB.removeAllViews();
                            layoutNativeFB.addView(UtilAdsCrossNative.getInstance().getLayoutCross(this, UtilAdsCrossNative.getInstance().getListCrossAdaptive(this)));
                        }

                    } else {
                        if (checkPermissShowFullAd) {
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            checkFullAds = false;
                            blockBack = false;
                            progressBar.setVisibility(View.GONE);
                            layoutNativeFB.setVisibility(View.VISIBLE);
                            imgClose.setVisibility(View.VISIBLE);
                            layoutNativeFB.removeAllViews();
                            layoutNativeFB.addView(UtilAdsCrossNative.getInstance().getLayoutCross(this, UtilAdsCrossNative.getInstance().getListCrossAdaptive(this)));
                        }
                    }
                });
    }

    /**
     * Creates and loads the native ad. On success the listener builds the ad view inside the
     * container but keeps the container hidden; the polling timer decides when to make it visible.
     */
    private void showAdsNativeFacebook() {
        nativeAdFb = new NativeAd(this, ID_ADS_FACEBOOK);
        nativeAdFb.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                checkAdsNativeFB = 0;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the current nativeAdFb instance, and an ad
                // that loads after the time limit put the cross-promotion layout up.
                if (nativeAdFb == null || nativeAdFb != ad || !checkFullAds) {
                    return;
                }
                // Hidden again because each load fills the container, and only the timer makes it
                // visible.
                layoutNativeFB.setVisibility(View.GONE);
                // Unregister last ad
                nativeAdFb.unregisterView();
                checkAdsNativeFB = 1;
                // Create native UI using the ad metadata.
                LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
                // Inflated without attaching so the RelativeLayout root is returned; it is added
                // by hand on the next line.
                adView = (RelativeLayout) inflater.inflate(R.layout.native_ad_facebook_300_scale, layoutNativeFB, false);
                layoutNativeFB.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = StartActivity.this.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(StartActivity.this, nativeAdFb, true);
                if (adChoicesContainer != null) {
                    adChoicesContainer.addView(adChoicesView, 0);
                }

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
                nativeAdBody.setText(nativeAdFb.getAdBodyText());
                nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                // The call-to-action button stays in the layout either way, so INVISIBLE keeps its
                // space.
                nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());
                sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);

                // Registers the ad layout with the SDK, and only the listed views respond to
                // clicks.
                nativeAdFb.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

                // Replaces the close listener set earlier with one that also just calls skip().
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skip();
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAdFb.loadAd();
    }


    /**
     * Required by the listener passed to the billing client builder; purchase updates are not
     * handled here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

    }

    /**
     * After the connection succeeds, the cached in-app purchases are queried and the billing state
     * is stored as true when any SKU equals the stored product id. An empty or null list stores
     * false, while a non-empty list with no matching SKU leaves the stored state unchanged.
     */
    private void setUpBillingClient() {
        billingClientAll = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClientAll.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Purchase.PurchasesResult result = billingClientAll.queryPurchases(BillingClient.SkuType.INAPP);
                List<Purchase> purchases = result.getPurchasesList();
                if (purchases != null && purchases.size() > 0) {
                    for (int i = 0; i < purchases.size(); i++) {
                        if (purchases.get(i).getSku().equals(AppPreference.getInstance(StartActivity.this).getProductId())) {
                            AppPreference.getInstance(StartActivity.this).pushStateBilling(true);
                        }
                    }
                } else {
                    AppPreference.getInstance(StartActivity.this).pushStateBilling(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Sets up the interstitial and its listener; the load itself starts in loadInterstitialAd.
     */
    private void loadAdsInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.full_screen_splash));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                skip();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The loaded state is recorded only if the ad reports it is ready, so show() is
                // never reached with flag 1 for an ad that is not ready.
                if (mInterstitialAd.isLoaded()) {
                    checkLoadFullAds = 1;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                checkLoadFullAds = 0;
            }
        });
    }

    /**
     * Starts the interstitial request; the result arrives through the listener set in
     * loadAdsInterstitial.
     */
    private void loadInterstitialAd() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        checkPermissShowFullAd = false;
        // Example: paused after tick 3 with timeMax 7 gives timeMax 4. After resume a fresh timer
        // counts from tick 0, tries ads through tick 4 and shows the fallback at tick 5.
        timeMax = (int) (timeMax - countTimer);
        // Zeroed so a second pause before the next tick takes nothing off again.
        countTimer = 0;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Runs after onCreate as well, so this is where the polling timer first starts; each resume
     * starts a new one from tick 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPermissShowFullAd = true;
        if (!isBilling) {
            startToMainLimitTime();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Disposes the timer so no tick runs after leaving, then opens MainActivity and finishes this
     * screen.
     */
    private void skip() {
        checkLoadFullGG = false;
        if (disposable != null) {
            disposable.dispose();
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP with NEW_TASK brings up MainActivity and removes any activities stacked above
        // an existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Disposes the timer and destroys the native ad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (nativeAdFb != null) {
            nativeAdFb.destroy();
        }
    }

    /**
     * The default back behaviour is never called, so back only leaves through skip() once
     * blockBack is cleared. The event is tracked on every press.
     */
    @Override
    public void onBackPressed() {
        if (!blockBack)
            skip();
        analyticsManager.trackEvent(ManagerEvent.splashBack());
    }
}
