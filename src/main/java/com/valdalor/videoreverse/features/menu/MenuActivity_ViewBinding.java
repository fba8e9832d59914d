/*
 * Binds four MenuActivity view fields to views found by id under a root view, and clears them
 * again in unbind(). There are no click handlers here, so unbinding only nulls the fields. The
 * target is nulled first, so a repeated unbind throws instead of running twice.
 */
package com.valdalor.videoreverse.features.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Searches the window's decor view, so all four ids must be present in the activity's layout.
   */
  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a mismatched type makes the lookup throw, naming the quoted field.
   */
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnPolicy = Utils.findRequiredViewAsType(source, R.id.btn_policy, "field 'btnPolicy'", LinearLayout.class);
    target.swSetNotification = Utils.findRequiredViewAsType(source, R.id.sw_set_notification, "field 'swSetNotification'", Switch.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShare = null;
    target.imgBack = null;
    target.btnPolicy = null;
    target.swSetNotification = null;
  }
}
