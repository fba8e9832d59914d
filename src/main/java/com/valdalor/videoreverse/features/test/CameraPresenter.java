/*
 * Drives a camera screen's timers and its permission check, sending results to the view from
 * getView() on the Android main thread. Each timer is an RxJava interval that ticks once per
 * second on a new thread and is observed on the main thread: one updates an elapsed-time label,
 * one watches a file's size and forces a stop at the size limit, and one forces a stop after a
 * fixed number of ticks. Each subscription is passed to addDisposable and also kept in its own
 * field, so a stop method, or the tick itself, can dispose it early.
 */
package com.valdalor.videoreverse.features.test;

import android.app.Activity;

import com.valdalor.videoreverse.features.base.BasePresenter;
import com.training.camera.CameraUtil;
import com.valdalor.videoreverse.util.VideoControl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CameraPresenter extends BasePresenter<CameraMvpView> {

    /**
     * Request code handed to CameraUtil.requestPermissions in checkPermissionForInitCamera.
     */
    public final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Limit in whole megabytes; the "/ 100MB" label text is written separately, so changing this
     * value does not update the label.
     */
    private final int MAX_OUTPUT_SIZE = 100;
    /**
     * Tick index that ends the loop timer; interval ticks start at 0 one second after subscribing,
     * so tick 3 arrives after about four seconds.
     */
    private final int MAX_TIME_FOR_LOOP = 3;

    private Activity cameraActivity;
    private Disposable timeDisposable;
    private Disposable timeLoopDisposable;
    private Disposable capacityDisposable;

    @Inject
    public CameraPresenter(Activity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    public void startCountTime() {
        // Tick values count from 0 and arrive one second apart, so the first label is built from 0
        // after one second has passed.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    String timerText = VideoControl.getDurationInSecond(tick);
                    getView().onTimeTick(timerText);
                });

        addDisposable(timeDisposable);
    }

    /**
     * Does nothing if startCountTime was never called; disposing a subscription that is already
     * disposed has no effect in RxJava.
     */
    public void stopCountTime() {
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
    }

    public void startCountCapacity(String pathFile) {
        // The File is built once, but its length is read again on every tick, so a growing
        // recording is reported as it grows; length() returns 0 for a missing file.
        File file = new File(pathFile);
        capacityDisposable = Observable.interval( 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Integer division floors to whole megabytes: 104,857,599 bytes gives 99 and
                    // no stop, while 104,857,600 bytes gives 100 and triggers the stop.
                    int outputSize = Integer.parseInt(String.valueOf(file.length() / (1024 * 1024)));

                    String capacityText = outputSize + "MB / 100MB";
                    getView().onCapacityChange(capacityText);
                    // Disposing right after notifying the view keeps onObligatoryStopVideo from
                    // firing again on later ticks.
                    if(outputSize >= MAX_OUTPUT_SIZE) {
                        getView().onObligatoryStopVideo();
                        stopCountCapacity();
                    }
                });

        addDisposable(capacityDisposable);
    }

    public void stopCountCapacity() {
        if (capacityDisposable != null) {
            capacityDisposable.dispose();
        }
    }

    /**
     * After a permission request, this method does not call onCameraReadyToInit; the view is told
     * only when permissions are already granted.
     */
    public void checkPermissionForInitCamera() {
        if(!CameraUtil.hasPermissions(cameraActivity)) {
            CameraUtil.requestPermissions(cameraActivity, PERMISSION_REQUEST_CODE);
        } else {
            getView().onCameraReadyToInit();
        }
    }

    public void startTimeLeftForLoop() {
        timeLoopDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // The check is for equality, and disposing inside the tick ends the stream, so
                    // the forced stop fires once; the field is read at tick time, when it is
                    // already assigned.
                    if(tick == MAX_TIME_FOR_LOOP) {
                        getView().onObligatoryStopVideo();
                        timeLoopDisposable.dispose();
                    }
                });

        addDisposable(timeLoopDisposable);
    }
}
