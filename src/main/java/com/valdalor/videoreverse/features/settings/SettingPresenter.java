/*
 * Contract for settings logic: take the notification switch state and show that switch.
 */
package com.valdalor.videoreverse.features.settings;

public interface SettingPresenter {

    void setNotification(boolean isCheck);

    void showSwitch();
}
