/*
 * Previews a chosen video in a looping VideoView and turns it into a reversed clip or a
 * back-and-forth loop by running FFmpeg argument arrays through FFCamera.Editor on a worker
 * thread. The "mode" extra picks the path. Reverse mode can play a picked audio track beside the
 * preview; when a track is selected it exports in two passes: first it reverses into a hidden temp
 * folder, then it muxes the track onto that result. Loop mode runs a single filter graph. Progress
 * and outcome come back to a main-thread Handler as message codes that update the dialog, chain
 * the next pass or open the result screen. The fields outputPath, inputPathAfterAddMusic,
 * pathMusic and reverseCount carry state from one pass to the next.
 */
package com.valdalor.videoreverse.features.reverse;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.bumptech.glide.Glide;
import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.valdalor.videoreverse.features.result.ResultActivity;
import com.valdalor.videoreverse.features.utils.FileUtil;
import com.valdalor.videoreverse.util.AppUtils;
import com.valdalor.videoreverse.util.VideoControl;
import com.facebook.FacebookSdk;
import com.training.camera.process.FFCamera;
import com.training.camera.process.FFCameraListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReversePreviewActivity extends AppCompatActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.ic_btn_reverse)
    ImageView icBtnReverse;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.cb_volume)
    CheckBox cbVolume;
    @BindView(R.id.cb_title_music)
    CheckBox cbTitleMusic;
    @BindView(R.id.layout_turnoff_music)
    LinearLayout layoutTurnoffMusic;
    @BindView(R.id.layout_add_music)
    LinearLayout layoutAddMusic;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_toolbar)
    RelativeLayout layoutToolbar;
    @BindView(R.id.layout_reverse)
    LinearLayout layoutReverse;
    @BindView(R.id.layout_video_view)
    RelativeLayout layoutVideoView;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.layout_reverse_preview)
    LinearLayout layoutReversePreview;
    @BindView(R.id.txt_convert)
    TextView txtConvert;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.banner_cross)
    RelativeLayout banner_cross;

    /**
     * mediaPlayer is the VideoView's own player, captured when it is prepared, so the preview can
     * be muted or unmuted. mpMusic plays the picked audio track in a loop alongside the preview.
     */
    private MediaPlayer mediaPlayer, mpMusic;
    private ProgressDialog progressDialog;
    /**
     * Expected output length, used as the denominator for progress percentages. It holds the input
     * duration for a reverse and six times that for a loop.
     */
    private long durationInMs;
    private boolean isBilling;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platform versions; it
        // runs once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * pathMusic is the track that will be muxed into the export, or null for no music.
     * pathMusicTemp keeps the last picked path so the checkboxes can turn music back on after
     * clearing pathMusic.
     */
    private String pathVideo, pathMusic, pathMusicTemp;
    private String outputPath;
    /**
     * Path of the reversed temp file made by the first pass, which the add-music pass reads as its
     * video input.
     */
    private String inputPathAfterAddMusic;
    private int mode;
    private static final int REQ_CODE_PICK_SOUNDFILE = 11;
    private boolean isReverse = false;
    /**
     * Counts successful passes in the music pipeline: 1 means the reverse has finished, 2 means
     * the mux has finished.
     */
    private int reverseCount = 0;
    /**
     * Used only in the loop duration estimate: NUMBER_LOOP + 3 = 6, one unit for each segment in
     * the loop filter graph.
     */
    private static final int NUMBER_LOOP = 3;
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
    private boolean getNameAuthorMusicSuccess;
    /**
     * 0 means the result came from the two-pass music pipeline and its temp file must be removed;
     * 1 means a single pass wrote straight to the output folder.
     */
    private int successMode = 0;

    @OnClick(R.id.layout_add_music)
    void onAddMusicClick() {
        analyticsManager.trackEvent(ManagerEvent.ReverseScr_IconAddMusic_Clicked());
        Intent intent;
        // From API 19 on, the picker lists MediaStore audio, so the returned Uri can be queried
        // for DATA, TITLE and ARTIST in getRealPathFromURI. Older versions fall back to a generic
        // audio content picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
        }
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_audio_file_title)), REQ_CODE_PICK_SOUNDFILE);
    }

    /**
     * The volume box and the title box mirror each other. Both switch pathMusic between the picked
     * track and null, and that value decides whether the export adds music.
     */
    @OnClick(R.id.cb_volume)
    void onVolumeClick() {
        analyticsManager.trackEvent(ManagerEvent.ReverseScr_IconOnSound_Clicked());
        if (cbVolume.isChecked()) {
            if (!mpMusic.isPlaying()) {
                mpMusic.start();
            }
            tvVolume.setText(getString(R.string.on));
            pathMusic = pathMusicTemp;
            cbTitleMusic.setTextColor(getResources().getColor(R.color.color_tv_setting));
            cbTitleMusic.setChecked(true);
            // With the box checked, the video's own sound is restored. mediaPlayer stays null
            // until the VideoView has prepared, hence the null check.
            if (mediaPlayer != null && videoView.isPlaying()) {
                mediaPlayer.setVolume(1f, 1f);
            }
        } else {
            mpMusic.pause();
            pathMusic = null;
            tvVolume.setText(getString(R.string.off));
            cbTitleMusic.setChecked(false);
            cbTitleMusic.setTextColor(getResources().getColor(R.color.color_music_not_tick));
            if (mediaPlayer != null && videoView.isPlaying()) {
                mediaPlayer.setVolume(0f, 0f);
            }
        }
    }

    @OnClick(R.id.cb_title_music)
    void onCbMusicClick() {
        boolean isChecked = cbTitleMusic.isChecked();
        analyticsManager.trackEvent(ManagerEvent.ReverseScr_IconAddMusic_Clicked());
        if (isChecked) {
            if (!mpMusic.isPlaying()) {
                mpMusic.start();
            }
            pathMusic = pathMusicTemp;
            cbTitleMusic.setTextColor(getResources().getColor(R.color.color_tv_setting));
            tvVolume.setText(getString(R.string.on));
            cbVolume.setChecked(true);
            // With the title box checked, the video is muted so only the picked track is heard.
            if (mediaPlayer != null && videoView.isPlaying()) {
                mediaPlayer.setVolume(0f, 0f);
            }
        } else {
            mpMusic.pause();
            pathMusic = null;
            tvVolume.setText(getString(R.string.off));
            cbVolume.setChecked(false);
            cbTitleMusic.setTextColor(getResources().getColor(R.color.color_music_not_tick));
            if (mediaPlayer != null && videoView.isPlaying()) {
                mediaPlayer.setVolume(1f, 1f);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_reverse_preview);
        ButterKnife.bind(this);
        // A purchased state hides the cross-promotion banner.
        isBilling = AppPreference.getInstance(this).getStateBilling();
        if (isBilling) {
            banner_cross.setVisibility(View.GONE);
        }
        // Order matters: initView creates mpMusic and the dialog before getPath starts playback,
        // and onClickEvent then installs the prepared listener that sizes the video.
        initView();
        getPath();
        onClickEvent();
        setStatusBarTranslucent(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the audio picker result. A cancelled pick or a missing Uri leaves the
        // current music state unchanged.
        if (requestCode == REQ_CODE_PICK_SOUNDFILE) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    // Picking a track mutes the preview at once and turns the volume box on, so
                    // the new music replaces the video sound.
                    if (mediaPlayer != null && videoView.isPlaying()) {
                        mediaPlayer.setVolume(0f, 0f);
                    }
                    cbVolume.setChecked(true);
                    tvVolume.setText(getString(R.string.on));
                    try {
                        if (mpMusic.isPlaying()) {
                            if (mpMusic != null) {
                                mpMusic.stop();
                                mpMusic.reset();
                            }
                        }
                        // The player is reset before setDataSource because a MediaPlayer only
                        // accepts a data source in its idle state. prepare() blocks until the
                        // track is ready, then playback starts and loops.
                        if(mpMusic == null){
                            mpMusic = new MediaPlayer();
                        }
                        mpMusic.reset();
                        mpMusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mpMusic.setDataSource(ReversePreviewActivity.this, uri);
                        mpMusic.prepare();
                        mpMusic.start();
                        mpMusic.setLooping(true);
                        // Keeps the video muted whenever its player starts buffering or rendering
                        // again, such as after the completion restart, as long as a track is
                        // selected. Returning false leaves the event unhandled for any other
                        // processing.
                        videoView.setOnInfoListener((mp, what, extra) -> {
                            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                if (pathMusic != null) {
                                    mp.setVolume(0, 0);
                                }
                            }
                            return false;
                        });
                    } catch (IOException e) {
                        e.printStackTrace();

                    }

                    // The file path comes from the MediaStore DATA column and becomes both the
                    // active and the remembered music path. If the query finds no row, both are
                    // set to null.
                    String path = getRealPathFromURI(uri);
                    pathMusic = path;
                    pathMusicTemp = path;
                }


            }
        }
    }

    /**
     * Reads the first row of the content query for the picked audio. As a side effect, it shows
     * and checks the title box labelled "title - artist" and records that the name was found. It
     * returns the DATA column, or null when the cursor is null or empty.
     */
    public String getRealPathFromURI(Uri contentURI) {
        String result = null;
        String[] proj = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        Cursor cursor = getContentResolver().query(contentURI, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cbTitleMusic.setVisibility(View.VISIBLE);
                cbTitleMusic.setChecked(true);
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int idx_title = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int idx_artist = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

                result = cursor.getString(idx);
                String title = cursor.getString(idx_title);
                String artist = cursor.getString(idx_artist);
                // videoHandler reads this flag to hide the title box once an export succeeds.
                getNameAuthorMusicSuccess = true;
                cbTitleMusic.setText(title + " - " + artist);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    private void initView() {
        // A fresh MediaPlayer starts out idle; the reset keeps it idle, so onActivityResult can
        // set a data source on it later.
        mpMusic = new MediaPlayer();
        mpMusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpMusic.reset();
        progressDialog = new ProgressDialog(this);
        // setCancelable(false) stops the user from dismissing the dialog while a worker thread is
        // still running FFmpeg.
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    private void getPath() {
        // Does nothing when the activity was started without extras, leaving pathVideo null.
        if (getIntent().getExtras() != null) {
            pathVideo = getIntent().getStringExtra("path");
            // Any mode other than MODE_REVERSE is handled as loop mode. Loop mode hides both music
            // controls, so pathMusic stays null and exports skip the mux pass.
            mode = getIntent().getIntExtra("mode", AppUtils.MODE_REVERSE);
            durationInMs = VideoControl.getDuration(ReversePreviewActivity.this, Uri.parse(pathVideo));
            if (mode == AppUtils.MODE_REVERSE) {
                analyticsManager.trackEvent(ManagerEvent.reverseEditShow());
                txtConvert.setText(R.string.reverse);
                icBtnReverse.setBackgroundResource(R.drawable.ic_playreverse);
                tvTitleToolbar.setText(R.string.reverse);
            } else {
                analyticsManager.trackEvent(ManagerEvent.loopPreviewShow());
                txtConvert.setText(R.string.loop);
                layoutAddMusic.setVisibility(View.GONE);
                layoutTurnoffMusic.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.ic_loop).into(icBtnReverse);
                tvTitleToolbar.setText(R.string.loop_title);
            }
            videoView.setVideoPath(pathVideo);
            videoView.start();
            videoView.setOnClickListener(v -> {
                        if (mode == AppUtils.MODE_REVERSE) {
                            analyticsManager.trackEvent(ManagerEvent.ReverseScr_Video_Clicked());
                        } else {
                            analyticsManager.trackEvent(ManagerEvent.ReverseScr_Video_Clicked());
                        }

                    }
            );
        }
    }

    private void onClickEvent() {
        // Fits the video inside its container while keeping its aspect ratio. For example, a
        // 1920x1080 video (ratio 1.78) in a 1080x1500 container (ratio 0.72) is wider, so it gets
        // width 1080 and height (int)(1080 / 1.78) = 607.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setVolume(1f, 1f);
            // Get video size
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            float videoProportion = (float) videoWidth / (float) videoHeight;

            // Get the size of the container
            int containerWidth = layoutVideoView.getWidth();
            int containerHeight = layoutVideoView.getHeight();
            float containerProportion = (float) containerWidth / (float) containerHeight;

            // Get the SurfaceView layout parameters
            ViewGroup.LayoutParams lp = videoView.getLayoutParams();
            if (videoProportion > containerProportion) {
                lp.width = containerWidth;
                lp.height = (int) ((float) containerWidth / videoProportion);
            } else {
                lp.width = (int) (videoProportion * (float) containerHeight);
                lp.height = containerHeight;
            }
            // Commit the layout parameters
            videoView.setLayoutParams(lp);

        });
        // Restarting on completion makes the preview loop without end.
        videoView.setOnCompletionListener(mp -> {
            mp.start();
        });
        // Returning true marks playback errors as handled, so VideoView shows no error dialog and
        // does not call the completion listener.
        videoView.setOnErrorListener((mp, what, extra) -> true);

        imgBack.setOnClickListener(v -> {
            if (mode == AppUtils.MODE_REVERSE) {
                analyticsManager.trackEvent(ManagerEvent.reverseEditBackClicked());
            } else {
                analyticsManager.trackEvent(ManagerEvent.loopPreviewBackClicked());
            }
            finish();
        });

        banner_cross.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.vtool.slowmotion.fastmotion.video"));
            startActivity(i);
        });

        layoutReverse.setOnClickListener(v -> {
                    if (mode == AppUtils.MODE_REVERSE) {
                        analyticsManager.trackEvent(ManagerEvent.reverseEditReverseClicked());
                        try {
                            // Without music, the reverse writes straight to the visible Video
                            // folder. With music, it writes into the dot-prefixed .VideoTemp
                            // folder, because that file is only the input for the mux pass.
                            // Millisecond timestamps keep the file names distinct.
                            if (pathMusic == null) {
                                outputPath = FileUtil.makeSubAppFolder(FileUtil.makeAppFolder("ReverseVideo"), "Video")
                                        + "/VID_" + System.currentTimeMillis() + ".mp4";
                            } else {
                                outputPath = FileUtil.makeSubAppFolder(FileUtil.makeAppFolder("ReverseVideo"), ".VideoTemp")
                                        + "/VID_" + System.currentTimeMillis() + ".mp4";
                            }

                            inputPathAfterAddMusic = outputPath;
                            // Each export counts its passes from the start.
                            reverseCount = 0;
                            durationInMs = VideoControl.getDuration(ReversePreviewActivity.this, Uri.parse(pathVideo));
                            // Audio is reversed only when the volume box is on; otherwise -an
                            // drops the audio. In the music pipeline that reversed audio is later
                            // replaced, because the mux maps audio only from the track.
                            String[] cms = getCommandFFmpeReverse(pathVideo, outputPath, cbVolume.isChecked());
                            if (cms.length != 0) {
                                progressDialog.show();
                                execFFmpegBinary(cms, pathMusic);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        analyticsManager.trackEvent(ManagerEvent.LoopScr_IconStartLoop_Clicked());
                        try {
                            // The loop output goes directly to the Video folder in one pass, so no
                            // music path is handed to the runner.
                            outputPath = FileUtil.makeSubAppFolder(FileUtil.makeAppFolder("ReverseVideo"), "Video")
                                    + "/" + "VIDEOOOOOOO_" + System.currentTimeMillis() + ".mp4";
                            // The loop output holds six copies of the clip (original and reverse,
                            // three times), hence duration times NUMBER_LOOP + 3. For example, a
                            // 5000 ms clip expects 30000 ms, so a progress time of 15000 reads as
                            // 50%.
                            durationInMs = VideoControl.getDuration(ReversePreviewActivity.this, Uri.parse(pathVideo)) * (NUMBER_LOOP + 3);
                            String[] cms = getCommandFFmpeLoopBack(pathVideo, outputPath);
                            if (cms.length != 0) {
                                progressDialog.show();
                                execFFmpegBinary(cms, null);
                            } else {
                                Toast.makeText(this, "null command", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
        );

    }

    /**
     * Lets the layout draw under a translucent status bar; false clears the flag again.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Builds a mux command that copies streams without re-encoding. It takes video from the first
     * input and the first audio stream of the track, and -shortest ends the output at the shorter
     * of the two.
     */
    private String[] getCommandFFmpeAddMusic(String pathVideo, String pathVideoOut, String pathMusic) {
        List<String> commandFFmpeg = new ArrayList<>();
        commandFFmpeg.add("-i");
        commandFFmpeg.add(pathVideo);
        commandFFmpeg.add("-i");
        commandFFmpeg.add(pathMusic);
        commandFFmpeg.add("-c");
        commandFFmpeg.add("copy");
        commandFFmpeg.add("-map");
        commandFFmpeg.add("0:v:0");
        commandFFmpeg.add("-map");
        commandFFmpeg.add("1:a:0");
        commandFFmpeg.add("-shortest");
        commandFFmpeg.add(pathVideoOut);
        String[] command = new String[commandFFmpeg.size()];
        return commandFFmpeg.toArray(command);
    }

    /**
     * Re-encodes as MPEG-4 at about 5 Mbit/s with frames in reverse order. The reverse filter
     * needs the whole clip buffered before it can emit frames.
     */
    private String[] getCommandFFmpeReverse(String pathVideo, String pathVideoOut, boolean hasAudio) {
        List<String> commandFFmpeg = new ArrayList<>();
        commandFFmpeg.add("-i");
        commandFFmpeg.add(pathVideo);
        commandFFmpeg.add("-strict");
        commandFFmpeg.add("experimental");
        commandFFmpeg.add("-vcodec");
        commandFFmpeg.add("mpeg4");
        commandFFmpeg.add("-b");
        commandFFmpeg.add("5097152");
        commandFFmpeg.add("-vf");
        commandFFmpeg.add("reverse");
        // hasAudio chooses between dropping audio (-an) and reversing it in step with the video
        // (areverse).
        if (!hasAudio) {
            commandFFmpeg.add("-an");
        } else {
            commandFFmpeg.add("-af");
            commandFFmpeg.add("areverse");

        }
        commandFFmpeg.add(pathVideoOut);
        String[] command = new String[commandFFmpeg.size()];
        return commandFFmpeg.toArray(command);
    }

    private String[] getCommandFFmpeLoopBack(String pathVideo, String pathVideoOut) {
        List<String> commandFFmpeg = new ArrayList<>();
        commandFFmpeg.add("-i");
        commandFFmpeg.add(pathVideo);
        commandFFmpeg.add("-strict");
        commandFFmpeg.add("experimental");
        commandFFmpeg.add("-vcodec");
        commandFFmpeg.add("mpeg4");
        commandFFmpeg.add("-b");
        commandFFmpeg.add("5097152");
        commandFFmpeg.add("-filter_complex");
        // The label [r] is redefined before each use, so every concat reads a freshly reversed
        // copy of the input. Only video is produced, so the output has no audio track.
        commandFFmpeg.add("[0:v]reverse[r];" +// reversed copy of the input
                "[0:v][r] concat=n=2:v=1 [v];" + // original + reverse
                "[v][0:v] concat=n=2:v=1 [v1];" + // + original
                "[0:v]reverse[r];" +// reversed copy of the input again
                "[v1][r] concat=n=2:v=1 [v2];" +// + reverse
                "[v2][0:v] concat=n=2:v=1 [v3];" +// + original
                "[0:v]reverse[r];" + // reversed copy of the input again
                "[v3][r] concat=n=2:v=1 [v4]");// final sequence: original + reverse + original + reverse + original + reverse
        commandFFmpeg.add("-map");
        commandFFmpeg.add("[v4]");
        commandFFmpeg.add(pathVideoOut);
        String[] command = new String[commandFFmpeg.size()];
        return commandFFmpeg.toArray(command);
    }

    private void execFFmpegBinary(final String[] command, String pathMusic) {
        // A Handler created without arguments binds to the calling thread's Looper. Every call
        // here comes from a click listener or from handleMessage, so messages from the worker
        // thread are handled on the UI thread. arg1 carries the code: 0 success, 1 progress, 2
        // failure.
        @SuppressLint("HandlerLeak") Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.arg1) {
                    case 0:
                        videoHandler();
                        break;

                    case 1:
                        // Converts elapsed encoder time into a share of durationInMs. For example,
                        // 4500 of 9000 gives 50. Values above 100 are not shown, so the dialog
                        // keeps its last text.
                        int percent = (int) (((double) msg.arg2 / (double) durationInMs) * 100);
                        if (progressDialog != null) {
                            if (percent <= 100) {
                                progressDialog.setMessage(percent + "%             ");
                            }
                        }

                        break;
                    case 2:
                        // On failure only the dialog closes and a toast appears. The temp file and
                        // the counters stay as they are, so tapping reverse again starts over from
                        // pass zero.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(ReversePreviewActivity.this, R.string.fail, Toast.LENGTH_LONG).show();
                        break;
                }

            }
        };

        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                FFCamera.Editor editor = new FFCamera.Editor();
                // Passes false to the editor's old-file option for both music passes.
                if(pathMusic != null){
                    editor.deleteOldFile(false);
                }
                editor.setArrayCommand(command)
                        .setFFCameraListener(new FFCameraListener() {
                            @Override
                            public void onDebug(String message) {
                                super.onDebug(message);
                                Log.i("AIKO", message);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                super.onError(errorMessage);
                                Message msg = new Message();
                                msg.arg1 = 2;
                                msg.obj = errorMessage;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onProgress(int time, double percentage) {
                                super.onProgress(time, percentage);
                                Log.i("AIKO", "Time: " + time);
                                Message msg = new Message();
                                msg.arg1 = 1;
                                msg.arg2 = time;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onFinish(int status) {
                                super.onFinish(status);
                                // A non-zero exit status is reported through the same failure code
                                // as onError.
                                if (status == 0) {
                                    Message msg = new Message();
                                    msg.arg1 = 0;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.arg1 = 2;
                                    msg.obj = "Execute error, please show debug log";
                                    handler.sendMessage(msg);
                                }
                            }
                        }).apply()
                        .execute();
            }
        });

        task.start();
    }

    /**
     * Runs after each successful FFmpeg pass and decides whether to chain the mux pass or open the
     * result.
     */
    private void videoHandler() {
        if (getNameAuthorMusicSuccess) {
            cbTitleMusic.setVisibility(View.GONE);
        }
        if (pathMusic != null) {
            // reverseCount is reset by each tap on reverse, so a retry after a failed pass counts
            // its two passes anew.
            reverseCount++;
            if (reverseCount == 1) {
                // The second pass writes its final file to the visible Video folder. The reversed
                // temp file in inputPathAfterAddMusic is its video input, and outputPath now
                // points at the final file.
                outputPath = FileUtil.makeSubAppFolder(FileUtil.makeAppFolder("ReverseVideo"), "Video")
                        + "/VID_" + System.currentTimeMillis() + ".mp4";
                String[] cms = getCommandFFmpeAddMusic(inputPathAfterAddMusic, outputPath, pathMusic);
                if (cms.length != 0 && progressDialog != null) {
                    progressDialog.show();
                    execFFmpegBinary(cms, pathMusic);
                }
                // Playback is stopped while the mux runs, because the activity is about to hand
                // over to the result screen.
                if (mpMusic.isPlaying()) {
                    mpMusic.stop();
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                }

            } else if (reverseCount == 2) {
                successMode = 0;
                showProductLayout();
            }
        } else {
            // A single-pass export, either a reverse without music or a loop, goes directly to the
            // result.
            successMode = 1;
            showProductLayout();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // VideoView and mpMusic are paused separately, because the music plays on its own player.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        if (mpMusic != null && mpMusic.isPlaying()) {
            mpMusic.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Playback restarts unconditionally, even if the video was paused before the activity
            // left the foreground.
            videoView.start();
        }
        // Resumes the music player together with the video after onPause paused both, while a
        // track is picked and the boxes are on.
        if (mpMusic != null && pathMusic != null && !mpMusic.isPlaying()) {
            mpMusic.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The music player is stopped before release, so its resources are freed once the activity
        // is gone.
        mpMusic.stop();
        mpMusic.release();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // Dismissing the dialog before dropping it avoids leaking a window that is still showing
        // when the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onBackPressed() {
        if (isReverse) {
            onBackPressSuccess();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns to the main screen as a new task and clears any activities stacked above it, then
     * closes this one.
     */
    private void onBackPressSuccess() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Re-enables the reverse button. In the music pipeline it deletes the reversed temp file,
     * which the final mux output has replaced.
     */
    private void showProductLayout() {
        layoutReverse.setEnabled(true);
        if (successMode == 0) {
            File deletefileReverse = new File(inputPathAfterAddMusic);
            if (deletefileReverse.exists()) {
                deletefileReverse.delete();
            }
            File deletefileOrigin = new File(pathVideo);
            if (deletefileOrigin.exists()) {
                deletefileOrigin.delete();
            }
        }
        showProduct();
    }


    /**
     * Opens the result screen with the final path and the mode. finish() only schedules the close,
     * so the media-scan broadcast below still runs and makes the new file visible to gallery apps.
     */
    private void showProduct() {
        Intent intent = new Intent(ReversePreviewActivity.this, ResultActivity.class);
        intent.putExtra("PATH_PRODUCT", outputPath);
        intent.putExtra("MODE", this.mode);
        startActivity(intent);
        finish();

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(outputPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }
}
