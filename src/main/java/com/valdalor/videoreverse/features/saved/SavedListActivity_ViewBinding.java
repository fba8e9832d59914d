/*
 * Binds the saved-list screen's views to SavedListActivity fields using the Butter Knife helpers
 * and wires the back image to the onClick handler. The constructor finds and casts each view under
 * a root view, failing if any is missing. unbind nulls those fields, detaches the listener and can
 * run only once.
 */
package com.valdalor.videoreverse.features.saved;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class SavedListActivity_ViewBinding implements Unbinder {
  private SavedListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back image.
   */
  private View imgBackView;

  public SavedListActivity_ViewBinding(SavedListActivity target) {
    // The decor view is used as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SavedListActivity_ViewBinding(final SavedListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.layoutProgressbar = Utils.findRequiredViewAsType(source, R.id.layout_progressbar, "field 'layoutProgressbar'", RelativeLayout.class);
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.text_view_error, "field 'textViewError'", TextView.class);
    // layoutNoVideo is typed as View in the activity, so no cast is needed.
    target.layoutNoVideo = Utils.findRequiredView(source, R.id.layout_no_video, "field 'layoutNoVideo'");
    target.banner_cross = Utils.findRequiredViewAsType(source, R.id.banner_cross, "field 'banner_cross'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SavedListActivity target = this.target;
    // A second unbind throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitleToolbar = null;
    target.layoutToolbar = null;
    target.gridview = null;
    target.layoutProgressbar = null;
    target.textViewError = null;
    target.layoutNoVideo = null;
    target.banner_cross = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
