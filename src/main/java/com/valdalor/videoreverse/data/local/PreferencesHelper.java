/*
 * Singleton wrapper over an injected SharedPreferences that reads and writes string, boolean and
 * int values by key. Writes go through apply, and each getter returns a fixed default when the key
 * is absent.
 */
package com.valdalor.videoreverse.data.local;

import android.content.SharedPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesHelper {

    private static final String PREF_FILE_NAME = "mvpstarter_pref_file";

    private final SharedPreferences preferences;

    @Inject
    PreferencesHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putString(@Nonnull String key, @Nonnull String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(@Nonnull String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(@Nonnull String key, @Nonnull boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(@Nonnull String key) {
        return preferences.getBoolean(key, false);
    }

    public void putInt(@Nonnull String key, @Nonnull int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(@Nonnull String key) {
        // Absent keys read as -1, so a stored -1 cannot be told apart from a missing key.
        return preferences.getInt(key, -1);
    }

    /**
     * Removes every key in this preferences file, not only the ones written through this class.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
