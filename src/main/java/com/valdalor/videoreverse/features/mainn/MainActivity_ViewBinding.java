/*
 * Wires MainActivity's view fields and click handlers to the views found under a root view, and
 * later releases them. The constructor looks up each required view by id and stores it in the
 * matching field on the target. For the two clickable views it also attaches a debouncing click
 * listener that calls back into the activity, and keeps that view in a private field. unbind()
 * reverses all of this: it nulls every field, detaches both listeners, and throws if it is called
 * a second time.
 */
package com.valdalor.videoreverse.features.mainn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind() can null the activity's fields; it is set to null there to mark the
   * bindings as cleared.
   */
  private MainActivity target;

  /**
   * Keeps the layoutSaved view so that unbind() can remove its click listener.
   */
  private View view7f0a00fe;

  /**
   * Keeps the imgTrashBox view so that unbind() can remove its click listener.
   */
  private View view7f0a00d7;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated layout.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws if the id is absent or the view has the wrong type; the quoted string
   * names the field in that error.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.layoutRecordNewVideo = Utils.findRequiredViewAsType(source, R.id.layout_record_new_video, "field 'layoutRecordNewVideo'", LinearLayout.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.img_settings, "field 'imgSettings'", ImageView.class);
    target.layoutLoopNewVideo = Utils.findRequiredViewAsType(source, R.id.layout_loop_new_video, "field 'layoutLoopNewVideo'", LinearLayout.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", TextView.class);
    // The view is fetched first and then cast, so the same instance serves as both the field value
    // and the click target that is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_saved, "field 'layoutSaved' and method 'onSavedClick'");
    target.layoutSaved = Utils.castView(view, R.id.layout_saved, "field 'layoutSaved'", RelativeLayout.class);
    view7f0a00fe = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a double
    // tap calls onSavedClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSavedClick();
      }
    });
    target.imgExample = Utils.findRequiredViewAsType(source, R.id.img_example, "field 'imgExample'", ImageView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tvExample'", TextView.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", RelativeLayout.class);
    target.layoutXxx = Utils.findRequiredViewAsType(source, R.id.layout_xxx, "field 'layoutXxx'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgReverse = Utils.findRequiredViewAsType(source, R.id.img_reverse, "field 'imgReverse'", ImageView.class);
    target.imgLoop = Utils.findRequiredViewAsType(source, R.id.img_loop, "field 'imgLoop'", ImageView.class);
    target.banner_cross = Utils.findRequiredViewAsType(source, R.id.bannerCross, "field 'banner_cross'", RelativeLayout.class);
    target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'", LinearLayout.class);
    target.txtDescripstionSponsor = Utils.findRequiredViewAsType(source, R.id.txtSponsor, "field 'txtDescripstionSponsor'", TextView.class);
    target.imgAdchoice = Utils.findRequiredViewAsType(source, R.id.imgAdchoice, "field 'imgAdchoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_trash_box, "field 'imgTrashBox' and method 'onTrashBoxClick'");
    target.imgTrashBox = Utils.castView(view, R.id.img_trash_box, "field 'imgTrashBox'", ImageView.class);
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTrashBoxClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails fast, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMenu = null;
    target.layoutRecordNewVideo = null;
    target.imgSettings = null;
    target.layoutLoopNewVideo = null;
    target.layoutToolbar = null;
    target.tvSaved = null;
    target.layoutSaved = null;
    target.imgExample = null;
    target.tvExample = null;
    target.layoutExample = null;
    target.layoutXxx = null;
    target.imgLogo = null;
    target.imgReverse = null;
    target.imgLoop = null;
    target.banner_cross = null;
    target.layout_ads = null;
    target.txtDescripstionSponsor = null;
    target.imgAdchoice = null;
    target.imgTrashBox = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view7f0a00fe.setOnClickListener(null);
    view7f0a00fe = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
