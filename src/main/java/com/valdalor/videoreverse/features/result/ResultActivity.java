/*
 * Plays the output video whose path arrives in the intent, and offers to share it, start a new one
 * or go back. onCreate reads the path and mode extras, starts looping playback and logs taps on
 * the video under the event for that mode. onResume restarts playback and onDestroy stops it. A
 * promotional banner is hidden once AppPreference records a purchase, and clicks on the back,
 * share and create-new views reach onClick through the binding class.
 */
package com.valdalor.videoreverse.features.result;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.valdalor.videoreverse.util.AppUtils;
import com.valdalor.videoreverse.util.provider.GenericFileProvider;

import java.io.File;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.layout_toolbar)
    RelativeLayout layoutToolbar;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.layout_video_view)
    RelativeLayout layoutVideoView;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.txt_create_new)
    TextView txtCreateNew;
    @BindView(R.id.layout_create_new)
    LinearLayout layoutCreateNew;
    @BindView(R.id.layout_button_success)
    LinearLayout layoutButtonSuccess;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.banner_cross)
    RelativeLayout banner_cross;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    private String outputPath;
    /**
     * Read from the MODE extra and compared with AppUtils.MODE_REVERSE to choose the analytics
     * event for a tap on the video.
     */
    private int mode;
    private boolean isBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        analyticsManager.trackEvent(ManagerEvent.ReverseScr_Video_Result_show());
        setStatusBarTranslucent(true);
        //moregame
        isBilling = AppPreference.getInstance(this).getStateBilling();
        if (isBilling) {
            banner_cross.setVisibility(View.GONE);
        }
        // Opens a fixed store listing through an ACTION_VIEW intent.
        banner_cross.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.vtool.slowmotion.fastmotion.video"));
            startActivity(intent);
        });
        // end more game;
        if (getIntent().hasExtra("PATH_PRODUCT") && getIntent().hasExtra("MODE")) {
            outputPath = getIntent().getStringExtra("PATH_PRODUCT");
            // Falls back to MODE_REVERSE if the extra does not hold an int.
            mode = getIntent().getIntExtra("MODE", AppUtils.MODE_REVERSE);
            videoView.setVideoPath(outputPath);
            // Sets full volume on both channels when buffering or rendering starts. Returning
            // false reports the info as not handled.
            videoView.setOnInfoListener((mp, what, extra) -> {
                if ((MediaPlayer.MEDIA_INFO_BUFFERING_START == what) || (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what)) {
                    mp.setVolume(1.0f, 1.0f);
                }
                return false;
            });
            // Looping is set on the MediaPlayer that the prepared callback supplies. The start()
            // call below is a request that VideoView carries out once preparation ends.
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            videoView.start();
            videoView.setOnClickListener(v -> {
                if (mode == AppUtils.MODE_REVERSE) {
                    analyticsManager.trackEvent(ManagerEvent.ReverseScr_Video_Clicked());
                } else {
                    analyticsManager.trackEvent(ManagerEvent.LoopScr_Video_Clicked());
                }
            });
            // The toast adds the raw file path to the end of the message.
            Toast.makeText(this, getString(R.string.go_any_where_to_check_output_video) + outputPath, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback each time the activity returns to the foreground.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the screen is destroyed.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * The flag lets content draw beneath the status bar; onCreate passes true.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @OnClick({R.id.img_back, R.id.layout_share, R.id.layout_create_new})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_create_new:
                analyticsManager.trackEvent(ManagerEvent.reversePreviewCreateClicked());
                Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                // With CLEAR_TOP, any activities above an existing MainActivity in its task are
                // removed, and finish() then drops this screen as well.
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMain);
                finish();
                break;
            case R.id.layout_share:
                // Both events are logged on every tap, even when there is no path to share.
                analyticsManager.trackEvent(ManagerEvent.reversePreviewSaveClicked());
                analyticsManager.trackEvent(ManagerEvent.congratsShareClicked());
                // With no video passed in there is nothing to share.
                if (outputPath == null) break;
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The file goes out as a content Uri of the app's file provider, which the chosen
                // app may read.
                Uri uri = GenericFileProvider.getUriForFile(this, getPackageName() + ".provider", new File(outputPath));
                // The read grant lets the receiving app open the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser lets the user pick the receiving app and is titled with the
                // share_use string.
                startActivity(Intent.createChooser(intent, getString(R.string.share_use)));
                break;
            default:
                break;
        }
    }
}
