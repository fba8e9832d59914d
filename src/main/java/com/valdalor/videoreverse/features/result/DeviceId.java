/*
 * Holds one process-wide device identifier. generateDeviceId reads the platform ANDROID_ID, stores
 * its uppercase MD5 hex digest for getGoogleDeviceId, and writes a string resource value into a
 * private preferences file. Until generateDeviceId runs, getGoogleDeviceId returns an empty
 * string.
 */
package com.valdalor.videoreverse.features.result;

import android.content.Context;
import android.provider.Settings;

import com.valdalor.videoreverse.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceId {
    private static final DeviceId instance = new DeviceId();
    private String googleDeviceId = "";

    public static DeviceId getInstance() {
        return instance;
    }

    public String getGoogleDeviceId() {
        return googleDeviceId;
    }

    public void generateDeviceId(Context context) {
        googleDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        googleDeviceId = MD5(googleDeviceId).toUpperCase();

        String deviceHashPref = context.getString(R.string.facebook_pref);
        String deviceHashKey = context.getString(R.string.device_id_hash);
        String deviceHashValue = context.getString(R.string.custom_device_hash);

        context.getSharedPreferences(deviceHashPref, Context.MODE_PRIVATE)
                .edit()
                .putString(deviceHashKey, deviceHashValue)
                .apply();
    }

    private String MD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte anArray : array) {
                // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
                // zero-padded pair. For example, byte 0x0A gives 0x10A, then "10a", then "0a". The
                // 16 digest bytes make 32 characters.
                sb.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

}
