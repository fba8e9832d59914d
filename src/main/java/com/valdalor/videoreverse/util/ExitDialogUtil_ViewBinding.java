/*
 * Finds the four views of ExitDialogUtil in the inflated layout, stores them in its fields and
 * wires both buttons to onViewClicked. unbind reverses all of this. Each lookup throws an
 * exception naming the field if its id is missing or the view has the wrong type.
 */
package com.valdalor.videoreverse.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class ExitDialogUtil_ViewBinding implements Unbinder {
  private ExitDialogUtil target;

  /**
   * These are kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View btnYesView;
  private View btnLaterView;

  public ExitDialogUtil_ViewBinding(final ExitDialogUtil target, View source) {
    this.target = target;

    target.imgTrashBox = Utils.findRequiredViewAsType(source, R.id.img_trash_box, "field 'imgTrashBox'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // cannot launch the purchase screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'btnLater' and method 'onViewClicked'");
    target.btnLater = Utils.castView(view, R.id.btn_later, "field 'btnLater'", TextView.class);
    btnLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExitDialogUtil target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTrashBox = null;
    target.imgBackground = null;
    target.btnYes = null;
    target.btnLater = null;

    // Removing the listeners drops the views' references back to the dialog helper.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
  }
}
