package com.valdalor.videoreverse.features.settings;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.notification.NotificationUtils;

/**
 * Keeps the notification choice in Hawk and posts or clears the notification to match it.
 */
public class SettingPresenterImpl implements SettingPresenter {
    /**
     * Hawk key of the stored choice; a missing key reads as off.
     */
    static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";

    private final Context context;
    private final SettingView view;

    public SettingPresenterImpl(Context context, SettingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void setNotification(boolean isCheck) {
        Hawk.put(KEY_NOTIFICATION, isCheck);
        // A null title makes NotificationUtils clear the notifications instead of posting one.
        NotificationUtils.createNotification(context, isCheck ? context.getString(R.string.app_name) : null);
    }

    @Override
    public void showSwitch() {
        view.showNotifiSwitch(Hawk.get(KEY_NOTIFICATION, false));
    }
}
