/*
 * Settings screen that sends its notification switch through SettingPresenterImpl and its two
 * buttons through ButterKnife @OnClick methods. The presenter reads the stored choice back into
 * the switch through showNotifiSwitch; each later user toggle is tracked as an on or off event and
 * then saved and acted on by the presenter.
 */
package com.valdalor.videoreverse.features.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.valdalor.videoreverse.Constants;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;

/**
 * Settings: the notification switch and the privacy policy link.
 */
public class SettingsActivity extends AppCompatActivity implements SettingView {
    @BindView(R.id.img_back_setting)
    ImageView imgBackSetting;
    @BindView(R.id.layout_menu_setting)
    RelativeLayout layoutMenuSetting;
    @BindView(R.id.sw_set_notification)
    Switch swSetNotification;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    private SettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        analyticsManager.trackEvent(ManagerEvent.setShow());
        presenter = new SettingPresenterImpl(this, this);
        // The stored choice is shown before the listener is set, so showing it posts nothing.
        presenter.showSwitch();
        swSetNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isChecked picks which of the two events is sent, so on and off taps are counted
            // apart.
            analyticsManager.trackEvent(isChecked ? ManagerEvent.setSoundonClicked() : ManagerEvent.setSoundoffClicked());
            presenter.setNotification(isChecked);
        });
    }

    @Override
    public void showNotifiSwitch(boolean checked) {
        // Called from presenter.showSwitch before the listener exists, so here it only moves the
        // switch; a setChecked that changed the state after that would also fire the listener and
        // store the value again.
        swSetNotification.setChecked(checked);
    }

    @OnClick(R.id.img_back_setting)
    public void onClick(View view) {
        analyticsManager.trackEvent(ManagerEvent.setBackClicked());
        // The back arrow finishes directly rather than going through onBackPressed.
        finish();
    }

    @OnClick(R.id.btn_policy)
    public void onPolicyClicked() {
        analyticsManager.trackEvent(ManagerEvent.SettingScr_ButtonPolicy_Clicked());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.POLICY_URL)));
    }
}
