/*
 * Home screen that turns each tap into an analytics event followed by a screen launch or dialog.
 * Reverse first asks through a two-item dialog whether to record with the camera or pick from the
 * library, while loop opens the camera directly; both camera routes pass their mode as an int
 * extra. The cross-promotion banner is hidden when the billing preference already records a
 * purchase. The exit dialog is created once in onCreate and answers through the ExitAppListener
 * callback implemented here.
 */
package com.valdalor.videoreverse.features.mainn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.Constants;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.library.LibraryActivity;
import com.valdalor.videoreverse.features.menu.MenuActivity;
import com.valdalor.videoreverse.features.purchased.PurchaseActivity;
import com.valdalor.videoreverse.features.saved.SavedListActivity;
import com.valdalor.videoreverse.features.settings.SettingsActivity;
import com.valdalor.videoreverse.features.test.CameraActivity;
import com.valdalor.videoreverse.util.AppUtils;
import com.valdalor.videoreverse.util.ExitDialogUtil;

/**
 * Main hub: reverse (camera or library), loop, saved videos, settings, menu and the remove-ads
 * screen. Back asks through ExitDialogUtil before the app closes.
 */
public class MainActivity extends AppCompatActivity implements ExitAppListener {
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.layout_record_new_video)
    LinearLayout layoutRecordNewVideo;
    @BindView(R.id.img_settings)
    ImageView imgSettings;
    @BindView(R.id.layout_loop_new_video)
    LinearLayout layoutLoopNewVideo;
    @BindView(R.id.layout_toolbar)
    RelativeLayout layoutToolbar;
    @BindView(R.id.tv_saved)
    TextView tvSaved;
    @BindView(R.id.layout_saved)
    RelativeLayout layoutSaved;
    @BindView(R.id.img_example)
    ImageView imgExample;
    @BindView(R.id.tv_example)
    TextView tvExample;
    @BindView(R.id.layout_example)
    RelativeLayout layoutExample;
    @BindView(R.id.layout_xxx)
    LinearLayout layoutXxx;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.img_reverse)
    ImageView imgReverse;
    @BindView(R.id.img_loop)
    ImageView imgLoop;
    @BindView(R.id.bannerCross)
    RelativeLayout banner_cross;
    @BindView(R.id.layout_ads)
    LinearLayout layout_ads;
    @BindView(R.id.txtSponsor)
    TextView txtDescripstionSponsor;
    @BindView(R.id.imgAdchoice)
    ImageView imgAdchoice;
    @BindView(R.id.img_trash_box)
    ImageView imgTrashBox;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    private ExitDialogUtil exitDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come before any listener is set below, because every view field stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this);
        analyticsManager.trackEvent(ManagerEvent.mainShow());
        // Buyers of the in-app product do not see the cross-promotion banner.
        if (AppPreference.getInstance(this).getStateBilling()) {
            // The check runs only here, so a purchase stored while this screen is alive takes
            // effect the next time the screen is created.
            layout_ads.setVisibility(View.GONE);
        }
        banner_cross.setOnClickListener(v -> {
            analyticsManager.trackEvent(ManagerEvent.MainScr_ButtonMoreApp_Clicked());
            // The banner hands a fixed link to whichever app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.SLOW_MOTION_LINK)));
        });
        layoutRecordNewVideo.setOnClickListener(v -> {
            analyticsManager.trackEvent(ManagerEvent.mainReverseClicked());
            showSelectReverseDialog();
        });
        layoutLoopNewVideo.setOnClickListener(v -> {
            analyticsManager.trackEvent(ManagerEvent.mainLoopClicked());
            // Loop has no library choice here; its button always opens the camera in MODE_LOOP.
            openCamera(AppUtils.MODE_LOOP);
        });
        imgSettings.setOnClickListener(v -> {
            analyticsManager.trackEvent(ManagerEvent.mainSettingClick());
            startActivity(new Intent(this, SettingsActivity.class));
        });
        imgMenu.setOnClickListener(v -> {
            analyticsManager.trackEvent(ManagerEvent.mainSlideClick());
            startActivity(new Intent(this, MenuActivity.class));
        });
        // The activity is passed for both arguments; it implements ExitAppListener, and its
        // onLaterClicked below is what closes the screen.
        exitDialogUtil = new ExitDialogUtil(this, this);
    }

    /**
     * Reverse starts from a new recording or from a video already in the library.
     */
    private void showSelectReverseDialog() {
        analyticsManager.trackEvent(ManagerEvent.SelectReverseDilg_Show());
        new AlertDialog.Builder(this)
                .setTitle(R.string.reverse)
                .setItems(new String[]{"Camera", "Library"}, (dialog, which) -> {
                    // Index 0 is "Camera"; every other index, which with two items can only be 1,
                    // "Library", opens LibraryActivity instead.
                    if (which == 0) {
                        analyticsManager.trackEvent(ManagerEvent.SelectReverseDilg_ButtonCamera_Clicked());
                        openCamera(AppUtils.MODE_REVERSE);
                    } else {
                        analyticsManager.trackEvent(ManagerEvent.mainLibralyClick());
                        startActivity(new Intent(this, LibraryActivity.class));
                    }
                })
                .show();
    }

    private void openCamera(int mode) {
        Intent intent = new Intent(this, CameraActivity.class);
        // The mode travels as an int extra under the key "mode": MODE_REVERSE from the dialog's
        // Camera choice and MODE_LOOP from the loop button.
        intent.putExtra("mode", mode);
        startActivity(intent);
    }

    public void onSavedClick() {
        analyticsManager.trackEvent(ManagerEvent.MAIN_SAVE_CLICKED());
        startActivity(new Intent(this, SavedListActivity.class));
    }

    /**
     * Tracks the remove-icon event, then opens PurchaseActivity, where the in-app product is
     * offered.
     */
    public void onTrashBoxClick() {
        analyticsManager.trackEvent(ManagerEvent.MainScr_IconRemove_Clicked());
        startActivity(new Intent(this, PurchaseActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never finishes the activity; only
        // onLaterClicked does.
        exitDialogUtil.show();
    }

    @Override
    public void onLaterClicked() {
        // Finishing this hub also ends the app when it is the last activity on the task's stack.
        finish();
    }
}
