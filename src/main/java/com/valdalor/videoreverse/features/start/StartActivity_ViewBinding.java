/*
 * Binds the six annotated view fields of StartActivity by looking each one up by id under a root
 * view and casting it to the field's type. unbind() clears those fields and may run only once per
 * binding.
 */
package com.valdalor.videoreverse.features.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, and the description names the
    // field in the error.
    target.imgLogoStart = Utils.findRequiredViewAsType(source, R.id.img_logo_start, "field 'imgLogoStart'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'imgClose'", ImageView.class);
    target.tvCountTimer = Utils.findRequiredViewAsType(source, R.id.tv_count_timer, "field 'tvCountTimer'", TextView.class);
    target.imgLogoBackground = Utils.findRequiredViewAsType(source, R.id.img_logo_background, "field 'imgLogoBackground'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutNativeFB = Utils.findRequiredViewAsType(source, R.id.native_ad_container_fb, "field 'layoutNativeFB'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the activity is not held
    // by this object afterwards.
    this.target = null;

    target.imgLogoStart = null;
    target.imgClose = null;
    target.tvCountTimer = null;
    target.imgLogoBackground = null;
    target.progressBar = null;
    target.layoutNativeFB = null;
  }
}
