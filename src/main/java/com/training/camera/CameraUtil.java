/*
 * Static helpers for the camera layer that check and request runtime permissions, decode captured
 * image bytes into a downsampled and oriented Bitmap, and map flash modes between integer codes
 * and Camera.Parameters strings. They also build timestamped video paths under DCIM/Videos and
 * mirror a recorded video horizontally with an FFmpeg command. flipVideo points the shared
 * CameraConfig at the new output path before the command runs, and it reports the result to the
 * manager's CameraListener from the FFCameraListener callback.
 */
package com.training.camera;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.training.camera.process.FFCamera;
import com.training.camera.process.FFCameraListener;

import java.io.File;

public class CameraUtil extends CameraHandler {

    /**
     * hasPermissions and requestPermissions both use this one list, so the check and the request
     * always cover the same four permissions.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Below API 23 (M), runtime checks do not exist and the method returns true. From M on, it
     * returns false at the first permission that is not granted.
     */
    public static boolean hasPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Returns a power-of-two decode factor. For example, a 4000x3000 image with a request of
     * 540x960 gives halves of 2000 and 1500, and 1500/1 >= 960 and 2000/1 >= 540, so the factor
     * becomes 2. Then 1500/2 = 750 < 960 stops the loop, and the image decodes at 2000x1500.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // When neither dimension exceeds the request, the factor stays 1 and the image decodes at
        // full size.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // The factor doubles only while both halved dimensions still cover the request, so the
            // decoded image stays at or above the requested size in both directions.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, only fills outWidth and
     * outHeight so the sample factor can be chosen against half the screen's pixel size. The
     * second pass decodes the pixels.
     */
    public static Bitmap decodeBitmapFromByteArray(CameraManager cameraManager, byte[] data) {
        DisplayMetrics displayMetrics = cameraManager.getContext().getResources().getDisplayMetrics();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        Matrix cameraMatrix = new Matrix();
        int rotate = calculateOutputRotate(cameraManager);
        // Front-camera images are mirrored about the bitmap centre first. Because postRotate
        // appends to the matrix, the rotation is applied after the mirror.
        if (cameraManager.getCameraConfig().getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraMatrix.postScale(1, -1, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        }
        cameraMatrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                cameraMatrix, false);
    }

    // Integer mode -> camera flash string; flash string -> integer mode as text.
    public static <R> R convertFlashMode(Object data) {
        // Both branches return a String, so the caller's R must accept String. FLASH_ON maps to
        // torch, and any other unmatched integer maps to off. Any string other than torch or auto
        // becomes FLASH_OFF as text. A null argument reaches the String switch and throws
        // NullPointerException.
        if (data instanceof Integer) {
            switch ((int) data) {
                case FLASH_ON:
                    return (R) Camera.Parameters.FLASH_MODE_TORCH;
                case FLASH_AUTO:
                    return (R) Camera.Parameters.FLASH_MODE_AUTO;
            }
            return (R) Camera.Parameters.FLASH_MODE_OFF;
        } else {
            String strMode = (String) data;
            switch (strMode) {
                case Camera.Parameters.FLASH_MODE_TORCH:
                    return (R) Integer.toString(FLASH_ON);
                case Camera.Parameters.FLASH_MODE_AUTO:
                    return (R) Integer.toString(FLASH_AUTO);
            }
            return (R) Integer.toString(FLASH_OFF);
        }
    }

    public static String getDefaultVideoOutputPath() {
        // Missing directories are created here, and the result of mkdirs is not checked. The file
        // name is the current time in milliseconds, so two calls within the same millisecond
        // return the same path.
        String parentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Videos/";
        File file = new File(parentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return parentPath + System.currentTimeMillis() + ".mp4";
    }

    public static void flipVideo(CameraManager cameraManager) {
        String outputPath;
        CameraConfig cameraConfig = cameraManager.getCameraConfig();
        final String inputPath = cameraConfig.getVideoOutputPath();
        outputPath = getDefaultVideoOutputPath();
        // The config's output path is switched to the flipped file before the command runs, so
        // later reads of getVideoOutputPath return the new file.
        cameraConfig.getEditor().setVideoOutputPath(outputPath);
        // hflip mirrors each frame horizontally, the video bit rate comes from the config (for
        // example "4M"), and the audio stream is copied unchanged.
        String command = "-i " + inputPath + " -vf 'hflip' -b:v " + cameraConfig.getOutputBitRate() + " -c:a copy " + outputPath;
        FFCamera ffCamera = new FFCamera.Editor()
                .setCommand(command)
                .setFFCameraListener(new FFCameraListener() {
                    @Override
                    public void onFinish(int outCode) {
                        super.onFinish(outCode);
                        CameraListener cameraListener = cameraManager.getCameraListener();
                        if (cameraListener != null) {
                            // With no listener set, nothing is reported, but the input file is
                            // still deleted on success.
                            if (outCode == FFCamera.SUCCESS) {
                                cameraListener.onVideoRecorded(new File(outputPath));
                            } else {
                                cameraListener.onCameraError("Video flip fail");
                            }
                        }
                        // The unflipped input is deleted only once the flipped file is written.
                        File file = new File(inputPath);
                        if (outCode == FFCamera.SUCCESS && file.exists()) {
                            file.delete();
                        }
                    }
                })
                .apply();
        // FFCamera.execute calls onFinish itself after FFmpeg.execute returns, so the callback
        // runs on the thread that calls flipVideo.
        ffCamera.execute();
    }

    public static int getZoom(int maxZoom, int percentZoom) {
        // The product maxZoom * percentZoom is an int multiplication, and the result is truncated.
        // For example, a maxZoom of 30 at 33% gives 990/100f = 9.9, which becomes 9.
        return (int) (maxZoom * percentZoom / 100f);
    }
}
