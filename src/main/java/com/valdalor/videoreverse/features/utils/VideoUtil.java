/*
 * Runs an ffmpeg-style scale command through FFCamera on a background thread and relays its
 * finish, error and progress callbacks as Messages to a Handler. That Handler calls a
 * VideoListener on the thread that created it. getScaleSize separately picks a "width:height"
 * target from the source dimensions.
 */
package com.valdalor.videoreverse.features.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valdalor.videoreverse.features.library.VideoListener;
import com.valdalor.videoreverse.util.AppUtils;
import com.training.camera.process.FFCamera;
import com.training.camera.process.FFCameraListener;

public class VideoUtil {

    /**
     * Codes carried in Message.arg1 from the FFCamera callbacks to the handler's switch.
     */
    private static final int PROGRESS = 1;
    private static final int SUCCESS = 0;
    private static final int ERROR = 2;

    /**
     * These are sums of width and height, not pixel counts; for example 1920 + 1080 = 3000, which
     * getScaleSize compares against width+height.
     */
    private static final int FHD = 1920 + 1080;
    private static final int QHD = 2560 + 1440;
    private static final int UHD = 3840 + 2160;

    /**
     * Scales the input video to desired_size (width:height), copying the audio stream,
     * and reports progress and result to the listener on the main thread.
     **/
    public static void scaleVideo(final Context context, String input, String desired_size, final VideoListener listener, final String output) {
        // For example, a desired_size of "1280:720" becomes "scale=1280:720"; "-c:a copy" passes
        // the audio stream through without re-encoding, and AppUtils joins the array into one
        // command string.
        String[] command = new String[]{"-i", input, "-filter:v", "scale=" + desired_size, "-c:a", "copy", output};

        // A Handler built with no Looper binds to the calling thread's Looper, so scaleVideo must
        // be called on a thread that has one, normally the main thread.
        @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With a null listener the messages are dropped, but the command still runs and
                // writes the output.
                if (listener == null) return;
                switch (msg.arg1) {
                    case SUCCESS:
                        listener.hideProccessDialog();
                        listener.onVideoScaled(output);
                        break;
                    case PROGRESS:
                        listener.onVideoScaleProgress(msg.arg2);
                        break;
                    case ERROR:
                        listener.hideProccessDialog();
                        listener.onVideoScaleFalure((String) msg.obj);
                        break;
                }
            }
        };

        // The dialog is shown before the work starts and hidden only on SUCCESS or ERROR; PROGRESS
        // messages leave it open.
        if (listener != null) listener.showProccessDialog();

        // execute() blocks this new thread, not the caller; every FFCamera callback only posts a
        // Message back to the handler.
        new Thread(() -> new FFCamera.Editor()
                .setCommand(AppUtils.convertArrayCommandToStringCommand(command))
                .setFFCameraListener(new FFCameraListener() {
                    @Override
                    public void onFinish(int code) {
                        super.onFinish(code);

                        Message msg = new Message();

                        // Any code other than FFCamera.SUCCESS is reported as an ERROR with fixed
                        // text instead of the code.
                        if (code == FFCamera.SUCCESS) {
                            msg.arg1 = SUCCESS;
                            handler.sendMessage(msg);
                        } else {
                            msg.arg1 = ERROR;
                            msg.obj = "Execute fail, please show debug log";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);

                        Message msg = new Message();
                        msg.arg1 = ERROR;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onProgress(int time, double speed) {
                        super.onProgress(time, speed);
                        Message msg = new Message();
                        msg.arg1 = PROGRESS;
                        // Only the time value is forwarded, in arg2; speed is dropped.
                        msg.arg2 = time;
                        handler.sendMessage(msg);
                    }
                }).apply().execute()).start();
    }

    /**
     * Square input of 1440 or more returns "1080:1080", while 1080x1080 returns "". Non-square
     * input whose width+height exceeds 3000 returns 1920x1080 in the given orientation: 2560x1440
     * sums to 4000 and gives "1920:1080" in landscape. 1920x1080 sums to exactly 3000 and gives
     * "".
     */
    public static String getScaleSize(int width, int height, boolean isLandscape){
        if(width == height) {
            if(width >= 1440) {
                return "1080:1080";
            } else {
                return "";
            }
        } else {
            int totalSize = width+height;
            if(totalSize == UHD || totalSize == QHD) {
                return isLandscape ? "1920:1080" : "1080:1920";
            } else if(totalSize > FHD) {
                return isLandscape ? "1920:1080" : "1080:1920";
            }
        }
        return "";
    }
}
