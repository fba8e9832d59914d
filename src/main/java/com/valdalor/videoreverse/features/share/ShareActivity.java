/*
 * Congratulations screen shown after a video is made, offering to share the resulting file, start
 * a new one or go back. onCreate binds views, loads images and the logger, reads the video path
 * from the intent and logs a show event. The click handler sends the file through a system share
 * chooser or returns to MainActivity, and both back routes also go there. output_path is the only
 * state the share step depends on.
 */
package com.valdalor.videoreverse.features.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.bumptech.glide.Glide;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.valdalor.videoreverse.util.provider.GenericFileProvider;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    /**
     * One shared analytics instance, used for the show event and each button event.
     */
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    /**
     * Left null when the intent has no "path_video" extra.
     */
    String output_path;
    private AppEventsLogger loggerShare;
    ShareDialog shareDialog;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.txt_content_congra)
    TextView txtContentCongra;
    @BindView(R.id.layout_create_new)
    LinearLayout layoutCreateNew;
    @BindView(R.id.bg_share)
    ImageView bgShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must run after setContentView and before initView, which loads images into the bound
        // ImageViews.
        ButterKnife.bind(this);
        initView();
        initContent();
        analyticsManager.trackEvent(ManagerEvent.congratShow());
    }

    /**
     * One handler for all three views; the view id picks the action.
     */
    @OnClick({R.id.img_back, R.id.layout_share, R.id.layout_create_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_share:
                analyticsManager.trackEvent(ManagerEvent.congratsShareClicked());
                // Besides the app's own analytics, the share tap is also logged to the Facebook
                // events logger made in initView.
                loggerShare.logEvent("ShareScreen_ShareButton_Click");
                Intent iShare = new Intent(android.content.Intent.ACTION_SEND);
                // Relies on output_path having been set from the "path_video" extra in
                // initContent; the file goes out as a content Uri of the app's file provider.
                Uri uri = GenericFileProvider.getUriForFile(this, getPackageName() + ".provider", new File(output_path));
                // Without the read grant, the app that receives the chooser's choice could not
                // open the content Uri.
                iShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                iShare.setType("video/*");
                iShare.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(iShare, getString(R.string.share_use)));
                break;
            // NEW_TASK with CLEAR_TOP brings MainActivity up and removes activities above it, then
            // this screen finishes.
            case R.id.layout_create_new:
                analyticsManager.trackEvent(ManagerEvent.congratsReverseClicked());
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Glide loads both drawables asynchronously into the bound views; the logger and share dialog
     * are created here for later use.
     */
    private void initView() {
        Glide.with(this)
                .load(R.drawable.ic_bg_sahre)
                .into(bgShare);
        Glide.with(this)
                .load(R.drawable.ic_image)
                .into(imgLogo);
        loggerShare = AppEventsLogger.newLogger(this);
        shareDialog = new ShareDialog(this);
    }

    /**
     * Reads the extra once; if it is missing, output_path stays at its current value.
     */
    private void initContent() {
        if (getIntent().getStringExtra("path_video") != null) {
            output_path = getIntent().getStringExtra("path_video");
        }
    }


    /**
     * Returns true when the package manager knows the package, false when the lookup throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * super.onBackPressed already finishes this activity; MainActivity is then started with
     * CLEAR_TOP so it is shown in place of anything stacked above it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        analyticsManager.trackEvent(ManagerEvent.congratsBackClicked());
        Intent intent = new Intent(ShareActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
