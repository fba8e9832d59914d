/*
 * Callback through which settings logic sets the notification switch's checked state.
 */
package com.valdalor.videoreverse.features.settings;

public interface SettingView {
    void showNotifiSwitch(boolean checked);
}
