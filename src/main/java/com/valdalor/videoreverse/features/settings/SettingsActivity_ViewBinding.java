/*
 * Connects the settings screen's layout to a SettingsActivity: the constructor looks up each
 * required view, stores it in the activity's fields and attaches click listeners that call the
 * activity's handlers. The wired views are also kept here, so unbind can detach their listeners
 * and clear the activity's fields. Binding and unbinding run on the main thread, and unbind may
 * run only once per binding.
 */
package com.valdalor.videoreverse.features.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View imgBackSettingView;

  private View btnPolicyView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Binds against the window's decor view, so the activity must already have its content view
    // set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both as the field and as the click source; a missing id
    // throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.img_back_setting, "field 'imgBackSetting' and method 'onClick'");
    target.imgBackSetting = Utils.castView(view, R.id.img_back_setting, "field 'imgBackSetting'", ImageView.class);
    imgBackSettingView = view;
    // The debouncing listener ignores rapid repeat taps, so onClick is not run twice for one burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMenuSetting = Utils.findRequiredViewAsType(source, R.id.layout_menu_setting, "field 'layoutMenuSetting'", RelativeLayout.class);
    target.swSetNotification = Utils.findRequiredViewAsType(source, R.id.sw_set_notification, "field 'swSetNotification'", Switch.class);
    // The policy button has no field in the activity; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_policy, "method 'onPolicyClicked'");
    btnPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackSetting = null;
    target.layoutMenuSetting = null;
    target.swSetNotification = null;

    // Removing listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    imgBackSettingView.setOnClickListener(null);
    imgBackSettingView = null;
    btnPolicyView.setOnClickListener(null);
    btnPolicyView = null;
  }
}
