/*
 * Connects the share screen's layout to a ShareActivity: it fills four view fields and sends taps
 * on the create-new, share and back views to the activity's single onViewClicked. The views with
 * listeners are kept so unbind can detach them and null the activity's fields once. All work runs
 * on the main thread.
 */
package com.valdalor.videoreverse.features.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View layoutCreateNewView;

  private View layoutShareView;

  private View imgBackView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Looks up views under the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class.
    target.bgShare = Utils.findRequiredViewAsType(source, R.id.bg_share, "field 'bgShare'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtContentCongra = Utils.findRequiredViewAsType(source, R.id.txt_content_congra, "field 'txtContentCongra'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_create_new, "field 'layoutCreateNew' and method 'onViewClicked'");
    target.layoutCreateNew = Utils.castView(view, R.id.layout_create_new, "field 'layoutCreateNew'", LinearLayout.class);
    layoutCreateNewView = view;
    // All three listeners call the same method; ShareActivity tells them apart by view id, so each
    // id here must match a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share and back have no activity field; only these local references let unbind reach them.
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgShare = null;
    target.imgLogo = null;
    target.txtContentCongra = null;
    target.layoutCreateNew = null;

    // Detaching listeners breaks the link from the views back to the activity.
    layoutCreateNewView.setOnClickListener(null);
    layoutCreateNewView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
