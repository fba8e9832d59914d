/*
 * Connects the views of an inflated cross-promotion layout to a UtilAdsCrossNative instance. The
 * constructor looks up six views by id, stores five of them in the target's fields, and routes
 * clicks on all six to target.onViewClicked. The binding keeps its own reference to each clicked
 * view so that unbind can remove the listeners. These ids must match those handled in
 * onViewClicked, which branches on view.getId().
 */
package com.valdalor.videoreverse.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class UtilAdsCrossNative_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings have already been cleared.
   */
  private UtilAdsCrossNative target;

  private View imgIconView;

  private View txtNameView;

  private View imgBannerView;

  private View txtDescriptionView;

  private View imgAdchoiceView;

  private View btnInstallView;

  public UtilAdsCrossNative_ViewBinding(UtilAdsCrossNative target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.img_icon_app, "field 'imgIcon' and method 'onViewClicked'");
    target.imgIcon = Utils.castView(view, R.id.img_icon_app, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    // Each anonymous listener captures target, so target stays reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner is bound here but not in the adaptive binding, so this layout must contain
    // img_banner.
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
    target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    imgBannerView = view;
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
    // Only a listener is attached here, because the target has no field for the install button.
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
    UtilAdsCrossNative target = this.target;
    // Guards against a second unbind call before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the five target fields first, then removes each listener and releases the binding's
    // own view references.
    target.imgIcon = null;
    target.txtName = null;
    target.imgBanner = null;
    target.txtDescription = null;
    target.imgAdchoice = null;

    imgIconView.setOnClickListener(null);
    imgIconView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    imgBannerView.setOnClickListener(null);
    imgBannerView = null;
    txtDescriptionView.setOnClickListener(null);
    txtDescriptionView = null;
    imgAdchoiceView.setOnClickListener(null);
    imgAdchoiceView = null;
    btnInstallView.setOnClickListener(null);
    btnInstallView = null;
  }
}
