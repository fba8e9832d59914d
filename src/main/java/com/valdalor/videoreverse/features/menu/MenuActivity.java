/*
 * Side menu that reuses the settings screen's presenter and stored notification choice, with a
 * lambda standing in for the view so showSwitch only moves this screen's switch. Share sends the
 * store link as plain text through a chooser. The back arrow goes through the overridden
 * onBackPressed, so leaving the menu is tracked whichever way back is pressed.
 */
package com.valdalor.videoreverse.features.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.valdalor.videoreverse.Constants;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.settings.SettingPresenter;
import com.valdalor.videoreverse.features.settings.SettingPresenterImpl;

/**
 * Side menu: share the app's store link, the privacy policy and the same notification switch as
 * the settings screen. Its binding sets no handlers, so the listeners are set here.
 */
public class MenuActivity extends AppCompatActivity {
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_policy)
    LinearLayout btnPolicy;
    @BindView(R.id.sw_set_notification)
    Switch swSetNotification;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    private SettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        analyticsManager.trackEvent(ManagerEvent.slideShow());
        // The lambda is the SettingView; it receives the stored choice from showSwitch and sets
        // the switch to it.
        presenter = new SettingPresenterImpl(this, checked -> swSetNotification.setChecked(checked));
        presenter.showSwitch();
        // The listener is set only after showSwitch, so restoring the stored state neither writes
        // Hawk nor posts or clears a notification; only a user toggle does.
        swSetNotification.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setNotification(isChecked));
        // Calling onBackPressed instead of finish keeps the back event tracked for the arrow as
        // well as for the system back key.
        imgBack.setOnClickListener(v -> onBackPressed());
        btnPolicy.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.POLICY_URL))));
        layoutShare.setOnClickListener(v -> {
            analyticsManager.trackEvent(ManagerEvent.slideShareClicked());
            Intent iShare = new Intent(Intent.ACTION_SEND);
            iShare.setType("text/plain");
            // The shared text is the store link prefix with this app's package name appended at
            // run time.
            iShare.putExtra(Intent.EXTRA_TEXT, Constants.PLAY_STORE_LINK + getPackageName());
            startActivity(Intent.createChooser(iShare, getString(R.string.share_use)));
        });
    }

    @Override
    public void onBackPressed() {
        analyticsManager.trackEvent(ManagerEvent.slideBackClicked());
        super.onBackPressed();
    }
}
