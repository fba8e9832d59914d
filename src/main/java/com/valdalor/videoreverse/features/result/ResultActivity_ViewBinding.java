/*
 * Fills ResultActivity's view fields by id and sends clicks on the back, share and create-new
 * views to its onClick; unbind clears those fields and listeners and may run only once. The
 * activity's layout must be set before construction, because every lookup is required and throws
 * when its id is missing.
 */
package com.valdalor.videoreverse.features.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ResultActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View imgBackView;

  private View layoutShareView;

  private View layoutCreateNewView;

  public ResultActivity_ViewBinding(ResultActivity target) {
    // Searches from the window's decor view, which holds the content view set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with a message naming the field and onClick if the layout lacks this id.
    // castView also throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Each listener forwards to onClick, which switches on the view id. DebouncingOnClickListener
    // ignores clicks that arrive before its posted re-enable runs on the main thread, so a double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", RelativeLayout.class);
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // only a field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.layoutVideoView = Utils.findRequiredViewAsType(source, R.id.layout_video_view, "field 'layoutVideoView'", RelativeLayout.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onClick'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCreateNew = Utils.findRequiredViewAsType(source, R.id.txt_create_new, "field 'txtCreateNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_create_new, "field 'layoutCreateNew' and method 'onClick'");
    target.layoutCreateNew = Utils.castView(view, R.id.layout_create_new, "field 'layoutCreateNew'", LinearLayout.class);
    layoutCreateNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtonSuccess = Utils.findRequiredViewAsType(source, R.id.layout_button_success, "field 'layoutButtonSuccess'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // banner_cross gets no listener here; ResultActivity sets its own in onCreate.
    target.banner_cross = Utils.findRequiredViewAsType(source, R.id.banner_cross, "field 'banner_cross'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    // Clearing every field drops the activity's references to the view tree.
    target.tvTitleToolbar = null;
    target.layoutToolbar = null;
    target.videoView = null;
    target.layoutVideoView = null;
    target.txtSave = null;
    target.layoutShare = null;
    target.txtCreateNew = null;
    target.layoutCreateNew = null;
    target.layoutButtonSuccess = null;
    target.scrollView = null;
    target.banner_cross = null;

    // Detaching the listeners breaks the link from the views back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutCreateNewView.setOnClickListener(null);
    layoutCreateNewView = null;
  }
}
