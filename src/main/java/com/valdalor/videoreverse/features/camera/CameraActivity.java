/*
 * Records a video in one of two modes, chosen by the launching intent's "mode" extra, then hands
 * the file to the reverse preview screen. Loop mode caps a clip at two seconds and counts the
 * remaining time down. Reverse mode caps the file at 100,000,000 bytes and counts up both elapsed
 * time and megabytes written. A record tap creates a timestamped file, stores its path in
 * currentPath and starts a snapshot recording; when the camera reports the finished video,
 * takenVideo passes the mode and that path on. The camera is opened in onResume and closed in
 * onPause.
 */
package com.valdalor.videoreverse.features.camera;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.reverse.ReversePreviewActivity;
import com.valdalor.videoreverse.util.AppUtils;
import com.valdalor.videoreverse.util.VideoControl;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;

public class CameraActivity extends AppCompatActivity {

    /**
     * Loop clip length in milliseconds, also used as the span of the loop countdown.
     */
    private static int MAX_DURATION = 2000;
    /**
     * Reverse mode file size limit in bytes, 100,000,000.
     */
    private static int MAX_CAPACITY = 100 * 1000000;
    /**
     * Span of the reverse mode timer in milliseconds (100 minutes); the elapsed label is computed
     * as this span minus the time left.
     */
    private static int MAX_DURATION_CAMERA = 6000000;
    private static final String ORIGIN_STATUS = "0MB / 100MB";
    /**
     * Used here only as the folder name under the public Pictures directory.
     */
    private static String APP_NAME = "com.obrinex.videoreverse";


    /**
     * Read once in onCreate; decides the setup, click handling, analytics events and what the
     * preview screen receives.
     */
    private int mode;
    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.start_cam)
    ImageButton startCam;
    @BindView(R.id.change_cam)
    ImageButton changeCam;
    @BindView(R.id.txt_time)
    TextView txtTime;
    private CountDownTimer countDownTimer;
    @BindView(R.id.txt_capacity)
    TextView txtCapacity;
    /**
     * Written on each record tap and read by takenVideo, so it names the file of the recording
     * that finishes.
     */
    private String currentPath = "";
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();


    static {
        // Runs once when the class loads, letting AppCompat inflate vector drawables from
        // resources before any instance builds its views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen's decor limits; it is
        // applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // A missing extra means reverse mode; in this method any value other than MODE_REVERSE
        // gets the loop setup.
        mode = getIntent().getIntExtra("mode", AppUtils.MODE_REVERSE);
        startCam.setBackgroundResource(R.drawable.ic_icon_record);

        if (mode == AppUtils.MODE_REVERSE) {
            analyticsManager.trackEvent(ManagerEvent.reverseCameraShow());
            setUpCameraReverse();
        } else {
            analyticsManager.trackEvent(ManagerEvent.loopCameraShow());

            setUpCameraLoop();
        }

    }

    private void setUpCameraLoop() {
        camera.setMode(Mode.VIDEO);
        // The label starts at 2000 / 1000 = 2, the seconds left before the clip ends.
        camera.setVideoMaxDuration(MAX_DURATION);
        txtTime.setText(VideoControl.getDurationInSecond(MAX_DURATION / 1000));

        txtCapacity.setText("");

        // Both setups register the same listener body, so a finished video leads to takenVideo in
        // either mode.
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(VideoResult result) {
                super.onVideoTaken(result);
                takenVideo();
            }

        });
    }

    private void setUpCameraReverse() {
        camera.setMode(Mode.VIDEO);
        // Limits file size instead of duration; the labels start at zero elapsed seconds and 0MB.
        camera.setVideoMaxSize(MAX_CAPACITY);
        txtCapacity.setText(ORIGIN_STATUS);
        String time = VideoControl.getDurationInSecond(0L);
        txtTime.setText(time);

        camera.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(VideoResult result) {
                super.onVideoTaken(result);
                takenVideo();
            }

        });
    }

    /**
     * Appends the folder name to the public Pictures directory, creates any missing directories,
     * and returns the path string.
     */
    public String makeAppFolder(String foldername) {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + foldername;
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        return dir;
    }


    @OnClick({R.id.start_cam, R.id.change_cam})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.start_cam:
                if (mode == AppUtils.MODE_LOOP) {
                    analyticsManager.trackEvent(ManagerEvent.loopCameraClicked());

                    // A recording starts only when the camera is idle; a second tap while
                    // recording stops the clip before its two seconds are up.
                    if (!camera.isTakingVideo()) {
                        startCam.setBackgroundResource(R.drawable.ic_icon_stop);
                        File file = new File(makeAppFolder(APP_NAME) + "/" + "VID" + System.currentTimeMillis() + ".mp4");
                        currentPath = file.getPath();

                        // Counts down the remaining loop time once per second; kept so onDestroy
                        // cancels it.
                        countDownTimer = new CountDownTimer(MAX_DURATION, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows whole seconds left: at 1999 ms remaining, 1999 / 1000 = 1.
                                txtTime.setText(VideoControl.getDurationInSecond(millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                        // Passing MAX_DURATION bounds this snapshot to the same two seconds as the
                        // countdown.
                        camera.takeVideoSnapshot(file, MAX_DURATION);
                    } else {
                        camera.stopVideo();

                    }
                } else {
                    analyticsManager.trackEvent(ManagerEvent.reverseCameraClicked());

                    if (camera.isTakingVideo()) {

                        camera.stopVideo();
                    } else {
                        // Reverse files are named "VID " with a space before the milliseconds,
                        // unlike loop files.
                        File file = new File(makeAppFolder(APP_NAME) + "/" + "VID " + System.currentTimeMillis() + ".mp4");
                        currentPath = file.getPath();

                        startCam.setBackgroundResource(R.drawable.ic_icon_stop);

                        countDownTimer = new CountDownTimer(MAX_DURATION_CAMERA, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Counts up from the timer's span: with 5,995,000 ms left,
                                // (6,000,000 - 5,995,000) / 1000 = 5 seconds elapsed.
                                txtTime.setText(VideoControl.getDurationInSecond((MAX_DURATION_CAMERA - millisUntilFinished) / 1000));
                                // Reads the growing file's length on each tick and shows whole
                                // units of 1024*1024 bytes: 52,428,800 / 1,048,576 = 50, shown as
                                // "50MB / 100MB".
                                txtCapacity.setText(Integer.parseInt(String.valueOf(file.length() / (1024 * 1024))) + "MB / 100MB");

                            }

                            @Override
                            public void onFinish() {
                            }
                        }.start();
                        // No duration cap is passed here; this recording runs until a stop tap or
                        // the camera's own limits end it.
                        camera.takeVideoSnapshot(file);
                    }
                }
                break;
            case R.id.change_cam:
                // Switching cameras is ignored while a recording is in progress.
                if (!camera.isTakingVideo())
                    camera.toggleFacing();
                break;
        }
    }

    /**
     * Forwards mode and currentPath to the preview, then finishes this activity so that going back
     * from the preview does not return here.
     */
    private void takenVideo() {
        Intent intent = new Intent(CameraActivity.this, ReversePreviewActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("path", currentPath);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera, then cancels the timer if a recording was ever started, so its
        // ticks stop updating this screen's labels.
        camera.destroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.open();

    }

    @Override
    protected void onPause() {
        // Any recording in progress is stopped before the camera closes, so capture does not
        // continue while the screen is in the background.
        if (camera.isTakingVideo())
            camera.stopVideo();
        camera.close();
        super.onPause();
    }

    private void deleteTempFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == AppUtils.MODE_LOOP) {
            analyticsManager.trackEvent(ManagerEvent.loopBackClicked());
        } else {
            analyticsManager.trackEvent(ManagerEvent.reverseBackClicked());
        }
        // Removing the listeners keeps a video that finishes during the exit from launching the
        // preview through takenVideo.
        camera.clearCameraListeners();
        super.onBackPressed();
    }
}
