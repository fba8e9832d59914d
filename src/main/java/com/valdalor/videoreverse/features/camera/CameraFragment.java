/*
 * Provides the camera screen's UI on top of Camera2VideoFragment. It binds the texture view,
 * buttons and labels, reads the recording mode from the host activity's intent, and turns record
 * and switch taps into the superclass's recording and camera-switch calls. The record button
 * toggles on mIsRecordingVideo and swaps its icon between record and stop. Binding happens in
 * onCreateView and is undone in onDestroyView.
 */
package com.valdalor.videoreverse.features.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.util.AppUtils;

public class CameraFragment extends Camera2VideoFragment {


    @BindView(R.id.texture_view)
    AutoFitTextureView textureView;
    @BindView(R.id.change_cam)
    ImageButton changeCam;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.start_cam)
    ImageButton startCam;
    @BindView(R.id.txt_capacity)
    TextView txtCapacity;
    private Unbinder unbinder;
    private static final String ORIGIN_STATUS = "0MB / 100MB";
    private int mode;
    private String currentPath = "";
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();


    public CameraFragment() {
    }

    /**
     * The arguments are an empty Bundle; the mode is not passed here but read from the host
     * activity's intent.
     */
    public static CameraFragment newInstance() {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must run after bind, because it sets the startCam icon and reads the activity's intent,
        // which needs the fragment attached.
        getModeCamera();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder exists only after onCreateView has run; unbind nulls the bound fields and
        // button listeners.
        unbinder.unbind();
    }

    @Override
    public int getTextureResource() {
        // Reports R.id.texture_view, the AutoFitTextureView bound above, as this fragment's
        // texture resource.
        return R.id.texture_view;
    }

    @OnClick({R.id.start_cam, R.id.change_cam})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_cam:
                if (mIsRecordingVideo) {
                    try {
                        // The icon goes back to record only if stopping succeeds; on an exception
                        // the trace is printed and the stop icon stays.
                        stopRecordingVideo();
                        startCam.setBackgroundResource(R.drawable.ic_icon_record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startCam.setBackgroundResource(R.drawable.ic_icon_stop);
                    startRecordingVideo(mode);
                }
                break;
            case R.id.change_cam:
                switchCamera();
                break;
        }
    }

    private void getModeCamera() {
        mode = getActivity().getIntent().getIntExtra("mode", AppUtils.MODE_REVERSE);
        startCam.setBackgroundResource(R.drawable.ic_icon_record);
        if (mode == AppUtils.MODE_REVERSE) {
            analyticsManager.trackEvent(ManagerEvent.reverseCameraShow());
        } else {
            analyticsManager.trackEvent(ManagerEvent.loopCameraShow());

        }
    }
}
