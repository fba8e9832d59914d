/*
 * Callbacks the camera presenter calls on the screen: camera ready, capacity and time text, lens
 * change and forced recording stop.
 */
package com.valdalor.videoreverse.features.test;

import com.valdalor.videoreverse.features.base.MvpView;

public interface CameraMvpView extends MvpView {

    void onCameraReadyToInit();

    void onCapacityChange(String capacity);

    void onCameraSwitch(int cameraChanged);

    void onObligatoryStopVideo();

    void onTimeTick(String time);
}
