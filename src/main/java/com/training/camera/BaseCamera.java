package com.training.camera;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Shared constants and rotation helpers for the camera classes. The quality constants are the
 * values read by getCamcorderProfile.
 */
public abstract class BaseCamera {
    /**
     * The constant CAMERA_FACING_BACK.
     */
    public static final int CAMERA_FACING_BACK = 0;

    /**
     * The constant CAMERA_FACING_FRONT.
     */
    public static final int CAMERA_FACING_FRONT = 1;

    /**
     * The constant FLASH_ON.
     */
    public static final int FLASH_ON = 0;

    /**
     * The constant FLASH_OFF.
     */
    public static final int FLASH_OFF = 1;

    /**
     * The constant FLASH_AUTO.
     */
    public static final int FLASH_AUTO = 2;

    /**
     * The constant VIDEO_QUALITY_QVGA. ( 320 x 240 )
     */
    public static final int VIDEO_QUALITY_QVGA = 0;

    /**
     * The constant VIDEO_QUALITY_480P. ( 720 x 480 )
     */
    public static final int VIDEO_QUALITY_480P = 1;

    /**
     * The constant VIDEO_QUALITY_720P. ( 1280 x 720 )
     */
    public static final int VIDEO_QUALITY_720P = 2;

    /**
     * The constant VIDEO_QUALITY_1080P. ( 1920 x 1080 )
     */
    public static final int VIDEO_QUALITY_1080P = 3;

    /**
     * The constant VIDEO_QUALITY_2160P. (3840 x 2160 )
     */
    public static final int VIDEO_QUALITY_2160P = 4;

    /**
     * The constant VIDEO_QUALITY_HIGHEST.
     */
    public static final int VIDEO_QUALITY_HIGHEST = 5;

    /**
     * The constant VIDEO_QUALITY_LOWEST.
     */
    public static final int VIDEO_QUALITY_LOWEST = 6;

    /**
     * The constant VIDEO_BITRATE_FULL_HD.
     */
    public static final String VIDEO_BITRATE_FULL_HD = "6M";

    /**
     * The constant VIDEO_BITRATE_RIP_HD.
     */
    public static final String VIDEO_BITRATE_RIP_HD = "5M";

    /**
     * The constant VIDEO_BITRATE_NORMAL.
     */
    public static final String VIDEO_BITRATE_NORMAL = "4M";

    /**
     * The constant syncObject.
     */
    public static final Object syncObject = new Object();

    /**
     * The Focus handler.
     */
    public static Handler focusHandler = new Handler();

    /**
     * The constant DELAY_MILLIS_BEFORE_RESETTING_FOCUS.
     */
    public static final long DELAY_MILLIS_BEFORE_RESETTING_FOCUS = 500;

    /**
     * The interface Camera facing.
     */
    public @interface CameraFacing{}

    /**
     * The interface Flash mode.
     */
    public @interface FlashMode{}

    /**
     * The interface Zoom percent.
     */
    public @interface ZoomPercent{}

    /**
     * The interface Video quality.
     */
    public @interface VideoQuality{}

    /**
     * The interface Convert bit rate.
     */
    public @interface ConvertBitRate{}


    /**
     * Calculate the output rotation for the video recorder.
     *
     * @param manager the camera manager
     * @return the rotation in degrees
     */
    public static int calculateOutputRotate(CameraManager manager) {
        if (manager.getCameraConfig().getCameraFacing() == CAMERA_FACING_FRONT) {
            WindowManager windowManager = (WindowManager) manager.getContext().getSystemService(Context.WINDOW_SERVICE);
            int rotate = windowManager.getDefaultDisplay().getRotation();

            int degree;
            // The front-camera angle falls by 90 for each quarter turn of the display: ROTATION_0
            // gives 270 and ROTATION_270 gives 0.
            switch (rotate) {
                case Surface.ROTATION_0: degree = 270;break;
                case Surface.ROTATION_90: degree = 180;break;
                case Surface.ROTATION_180: degree = 90;break;
                case Surface.ROTATION_270: degree = 0;break;
                // Any rotation value outside the four Surface constants yields 0.
                default: degree = 0;
            }

            return degree;
        }
        // For every camera that is not front-facing, the recording hint is the same angle as the
        // preview orientation.
        return calculatePreviewDisplayOrientation(manager.getContext());
    }

    /**
     * Calculate preview display orientation int.
     *
     * @param context the context
     * @return the int
     */
    public static int calculatePreviewDisplayOrientation(Context context) {
        // Maps the default display's rotation to the angle for setDisplayOrientation. ROTATION_0
        // gives 90, and each further quarter turn subtracts 90 modulo 360. An unknown value yields
        // 0.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();

        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degree = 90; break;
            case Surface.ROTATION_90: degree = 0; break;
            case Surface.ROTATION_180: degree = 270; break;
            case Surface.ROTATION_270: degree = 180; break;
        }

        return degree;

    }
}
