/*
 * CameraX recording screen in a presenter-driven MVP setup. onResume asks the presenter to check
 * permissions; onCameraReadyToInit or a granted permission result calls initCamera, which posts
 * startCamera, which checks camera and microphone permissions before startCameraX binds preview
 * and video capture to this activity's lifecycle. The start button toggles recording, with the
 * presenter counting time and, by mode, the output file's capacity or loop time left, and
 * reporting back through the CameraMvpView callbacks. A saved video opens ReversePreviewActivity
 * at once, or on the next onResume if the app was left; the flags leftApp and recordedVideo
 * connect those two paths. Pinch zooms and a tap focuses.
 */
package com.valdalor.videoreverse.features.test;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.valdalor.videoreverse.Constants;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.base.BaseActivity;
import com.valdalor.videoreverse.features.reverse.ReversePreviewActivity;
import com.valdalor.videoreverse.injection.component.ActivityComponent;
import com.valdalor.videoreverse.util.AppUtils;
import com.training.camera.CameraUtil;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class CameraActivity extends BaseActivity implements CameraMvpView {

    /**
     * Starting capacity text, shown only in reverse mode.
     */
    private static final String ORIGIN_STATUS = "0MB / 100MB";

    @BindView(R.id.btn_start_cam)
    ImageView btnStartCam;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_capacity)
    TextView txtCapacity;
    @BindView(R.id.btn_change_camera)
    View btnChangeCamera;
    @BindView(R.id.viewFinder)
    PreviewView viewFinder;
    @Inject
    CameraPresenter presenter;
    /**
     * Path of the current recording; set by recordVideo, then passed to the presenter's capacity
     * count and to the editor.
     */
    private String outputFileRecord;
    /**
     * True from a start tap until a stop tap, onPause or a presenter-forced stop.
     */
    private boolean isRecording;
    private AnalyticsManager analyticsManager;
    CameraControl cameraControl;
    CameraInfo cameraInfo;

    /**
     * True between onPause and onResume; tells the save callback whether to open the editor at
     * once.
     */
    private boolean leftApp = false;

    ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    ProcessCameraProvider cameraProvider;
    CameraSelector cameraSelector;
    /**
     * Recording mode from the "mode" extra, defaulting to MODE_REVERSE.
     */
    private int mode;
    private VideoCapture videoCapture;

    private Camera camera;

    /**
     * Set once a recording is saved; onResume then opens the editor.
     */
    private boolean recordedVideo = false;

    private int lensFacing = CameraSelector.LENS_FACING_BACK;

    /**
     * Recording callbacks run on this single background thread, not the main thread; they hand
     * their work to the main thread. Shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Created in init and fed every touch on the viewfinder.
     */
    ScaleGestureDetector scaleGestureDetector;

    static {
        // Runs once when the class loads and enables vector drawables from resources for the whole
        // process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Sets up pinch-to-zoom and tap-to-focus on the viewfinder; both do nothing until startCameraX
     * has set cameraControl.
     */
    public void init() {

        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.e("TAN", "onScale: " +cameraControl + "--" + cameraInfo);
                // New ratio is the current ratio times this gesture step's scale factor, e.g. 2.0
                // × 1.1 = 2.2; without camera info the base is 1.
                Float currZoomRatio = cameraInfo != null ? cameraInfo.getZoomState().getValue().getZoomRatio() : 1f;

                if (cameraControl != null) {
                    cameraControl.setZoomRatio(currZoomRatio * scaleGestureDetector.getScaleFactor());
                    Log.e("TAN", "onScale: " + scaleGestureDetector.getScaleFactor());
                }
                return true;
            }
        });


        viewFinder.setOnTouchListener((view, event) -> {
            // Every event reaches the scale detector first so pinches are tracked; only
            // ACTION_DOWN also starts a focus.
            scaleGestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The factory converts view coordinates into a camera metering point for the touch
                // position.
                MeteringPoint meteringPoint = viewFinder.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                FocusMeteringAction action = new FocusMeteringAction.Builder(meteringPoint).build();
                if (cameraControl != null) {
                    cameraControl.startFocusAndMetering(action);
                }
            }
            // Consuming the event keeps the later move and up events of the gesture coming to this
            // listener.
            return true;
        });
    }

    /**
     * Binds only when camera and microphone are both granted, otherwise requests them with code
     * REQUEST_CODE_CAMERAX; before M they are granted at install.
     */
    private void startCamera() {
        String[] CAMERAX_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(CAMERAX_PERMISSIONS)) {
                startCameraX();
            } else {
                requestPermissions(CAMERAX_PERMISSIONS, Constants.REQUEST_CODE_CAMERAX);
            }
        } else {
            startCameraX();
        }
    }

    /**
     * The provider arrives asynchronously; the listener runs on the main thread once it is ready,
     * so get() below returns without blocking.
     */
    private void startCameraX() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                // Null on the first bind; on a lens switch it releases the old camera before the
                // new selector is bound.
                if (cameraProvider != null) {
                    cameraProvider.unbindAll();
                }

                cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build();

                // getDisplay is null while the view is detached; initCamera posts through the view
                // for this reason.
                int rotation = viewFinder.getDisplay().getRotation();
                Preview preview = new Preview.Builder()
                        .setTargetRotation(rotation)
                        .build();

                videoCapture = new VideoCapture.Builder().build();
                cameraProvider = cameraProviderFuture.get();

                // Ties camera open and close to this activity's lifecycle; the returned camera
                // supplies the zoom and focus controls.
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture);
                viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
                preview.setSurfaceProvider(viewFinder.getSurfaceProvider());
                // Until these are set, the zoom and focus handlers skip their camera calls.
                cameraControl = camera.getCameraControl();
                cameraInfo = camera.getCameraInfo();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * True only if every listed permission is granted; an empty array gives true.
     */
    public boolean checkPermission(String[] permissions) {
        for (String per : permissions) {
            int check = ContextCompat.checkSelfPermission(this, per);
            if (check != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The start button toggles recording; the other button flips the lens and rebinds the camera.
     */
    @OnClick({R.id.btn_start_cam, R.id.btn_change_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_cam:
                if (isRecording) {
                    videoCapture.stopRecording();
                    presenter.stopCountTime();
                    btnStartCam.setImageResource(R.drawable.ic_icon_record);
                    isRecording = false;
                } else if (checkPermission(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    // recordVideo records nothing without the microphone, so nothing starts then.
                    btnStartCam.setImageResource(R.drawable.ic_icon_stop);
                    isRecording = true;
                    presenter.startCountTime();
                    recordVideo();
                    // recordVideo has just set outputFileRecord, so the capacity count gets this
                    // recording's path; that is why the call comes after it.
                    if (mode == AppUtils.MODE_REVERSE) {
                        presenter.startCountCapacity(outputFileRecord);
                    } else if (mode == AppUtils.MODE_LOOP){
                        presenter.startTimeLeftForLoop();
                    }
                }
                break;
            case R.id.btn_change_camera:
                // Toggles between front and back, e.g. back becomes front, then startCamera
                // rebinds with the new lens.
                if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    lensFacing = CameraSelector.LENS_FACING_BACK;
                } else {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                }
                startCamera();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_camera2;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Views are bound by now; analyticsManager must be set before initView, which logs the show
     * event.
     */
    @Override
    protected void attachView() {
        presenter.attachView(this);
        analyticsManager = AnalyticsManager.getInstance();
        init();
        initView();
    }

    @Override
    protected void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the presenter's request code is handled here; granted permissions lead to
        // initCamera, otherwise a toast asks for them.
        if (requestCode == presenter.PERMISSION_REQUEST_CODE) {
            boolean hasPermission = CameraUtil.hasPermissions(this);
            if (hasPermission) {
                initCamera();
            } else {
                Toast.makeText(this, "Please allow permissions to use", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Leaving the screen stops any recording and its counters; leftApp makes the save callback
     * leave the editor to onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        leftApp = true;
        if (isRecording) {
            videoCapture.stopRecording();
            presenter.stopCountTime();
            presenter.stopCountCapacity();
            btnStartCam.setImageResource(R.drawable.ic_icon_record);
            isRecording = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        leftApp = false;
        // Opens the editor for a video saved while the app was in the background; that call also
        // finishes this activity.
        if (recordedVideo) {
            openEditActivity();
        }
        presenter.checkPermissionForInitCamera();
    }

    @Override
    public void onCameraReadyToInit() {
        initCamera();
    }

    @Override
    public void onCapacityChange(String capacity) {
        txtCapacity.setText(capacity);
    }

    @Override
    public void onCameraSwitch(int cameraChanged) {
    }

    /**
     * Stop requested by the presenter; unlike onPause it does not stop the capacity count.
     */
    @Override
    public void onObligatoryStopVideo() {
        presenter.stopCountTime();
        videoCapture.stopRecording();
        btnStartCam.setImageResource(R.drawable.ic_icon_record);
        isRecording = false;
    }

    @Override
    public void onTimeTick(String time) {
        txtTime.setText(time);
    }

    /**
     * Posting through the viewfinder defers startCamera until the view can run it, so its display
     * is available.
     */
    private void initCamera() {
        viewFinder.post(this::startCamera);
    }

    private void initView() {
        // Read once here; openEditActivity passes the same value on.
        mode = getIntent().getIntExtra("mode", AppUtils.MODE_REVERSE);
        if (mode == AppUtils.MODE_REVERSE) {
            analyticsManager.trackEvent(ManagerEvent.reverseCameraShow());
            txtCapacity.setText(ORIGIN_STATUS);
        } else {
            analyticsManager.trackEvent(ManagerEvent.loopCameraShow());
            txtCapacity.setText("");
        }
    }

    /**
     * Hands mode and the saved path to the editor and finishes, so back does not return to this
     * camera.
     */
    private void openEditActivity() {
        Log.e("TAN", "openEditActivity: " );
        Intent intent = new Intent(CameraActivity.this, ReversePreviewActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("path", outputFileRecord);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera may never have been bound, e.g. when permissions were denied
        if (videoCapture != null) {
            videoCapture.onDetached();
        }
        // shutdown stops new recording callbacks from being queued but lets a running one finish.
        executor.shutdown();
    }

    /**
     * The lint suppression covers the VideoCapture recording calls below.
     */
    @SuppressLint("RestrictedApi")
    private void recordVideo() {
        // Each recording gets the path CameraUtil supplies, stored before recording starts so the
        // callbacks and editor can use it.
        outputFileRecord = CameraUtil.getDefaultVideoOutputPath();


        VideoCapture.OutputFileOptions outputOptions = new VideoCapture.OutputFileOptions.Builder(new File(outputFileRecord)).build();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Log.e("TAN", "recordVideo: " + outputOptions + "--" + outputFileRecord );


        // Save and error callbacks run on the background executor.
        videoCapture.startRecording(outputOptions, executor, new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                // On the main thread, like onPause and onResume. Set first so onResume can still
                // open the editor if the app is in the background now.
                runOnUiThread(() -> {
                    recordedVideo = true;
                    if (!leftApp) {
                        openEditActivity();
                    }
                });
            }

            @Override
            public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                Log.e("TAN", "onError: " + message );
                runOnUiThread(() -> {
                    btnChangeCamera.setVisibility(View.VISIBLE);
                    Toast.makeText(CameraActivity.this, message, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
