/*
 * Connects the views of an inflated ad layout to a UtilAdsCrossAdaptive instance. The constructor
 * looks up five views by id in the source view and stores four of them in the target's fields.
 * Clicks on all five are routed to target.onViewClicked. The binding keeps its own reference to
 * each clicked view so that unbind can detach the listeners later. Call unbind only after
 * construction, and only once.
 */
package com.valdalor.videoreverse.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class UtilAdsCrossAdaptive_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings have already been cleared.
   */
  private UtilAdsCrossAdaptive target;

  private View imgIconView;

  private View txtNameView;

  private View txtDescriptionView;

  private View imgAdchoiceView;

  private View btnInstallView;

  public UtilAdsCrossAdaptive_ViewBinding(UtilAdsCrossAdaptive target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. The description string names the
    // field and method that needed the view, for that error.
    view = Utils.findRequiredView(source, R.id.img_icon_app, "field 'imgIcon' and method 'onViewClicked'");
    target.imgIcon = Utils.castView(view, R.id.img_icon_app, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name_app, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name_app, "field 'txtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_description, "field 'txtDescription' and method 'onViewClicked'");
    target.txtDescription = Utils.castView(view, R.id.txt_description, "field 'txtDescription'", TextView.class);
    txtDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_adchoice, "field 'imgAdchoice' and method 'onViewClicked'");
    target.imgAdchoice = Utils.castView(view, R.id.img_adchoice, "field 'imgAdchoice'", ImageView.class);
    imgAdchoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The install button has no field on the target. It is looked up only so that its clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_install, "method 'onViewClicked'");
    btnInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UtilAdsCrossAdaptive target = this.target;
    // A second unbind call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtName = null;
    target.txtDescription = null;
    target.imgAdchoice = null;

    // Removing each listener drops the anonymous listener's hold on target, and then the binding's
    // own view reference is released.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    txtDescriptionView.setOnClickListener(null);
    txtDescriptionView = null;
    imgAdchoiceView.setOnClickListener(null);
    imgAdchoiceView = null;
    btnInstallView.setOnClickListener(null);
    btnInstallView = null;
  }
}
