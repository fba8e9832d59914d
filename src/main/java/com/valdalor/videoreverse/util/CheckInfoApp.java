package com.valdalor.videoreverse.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Looks up other apps on the device.
 */
public class CheckInfoApp {

    /**
     * True when a package with this name is installed.
     */
    public static boolean appInstalledOrNot(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
