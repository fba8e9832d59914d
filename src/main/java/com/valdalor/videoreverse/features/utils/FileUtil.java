/*
 * Returns the path of a folder under the public DCIM directory, or under a given parent path, and
 * creates the folder with mkdirs when it does not exist yet.
 */
package com.valdalor.videoreverse.features.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {
    public static String makeAppFolder(String folder) {
        // mkdirs also creates any missing parent folders; when the folder exists, an equal path is
        // rebuilt and returned.
        File sdcard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/" + folder);
        if (!sdcard.exists()) {
            sdcard.mkdirs();
            return sdcard.getPath();
        } else {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/" + folder).getPath();
        }
    }
    public static String makeSubAppFolder(String oldFolder,String folder) {
        File sdcard = new File(oldFolder+"/" + folder);
        if (!sdcard.exists()) {
            sdcard.mkdirs();
            return sdcard.getPath();
        } else {
            return new File(oldFolder+"/" + folder).getPath();
        }
    }
}
