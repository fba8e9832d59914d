/*
 * Binds the reverse preview screen's views to fields of ReversePreviewActivity using the Butter
 * Knife helpers, and links three clickable views to its handlers. The constructor finds each view
 * by id under a root view, casts it to the field's type and stores it in the activity. The volume
 * checkbox, the add-music layout and the music checkbox also get debounced click listeners that
 * call onVolumeClick, onAddMusicClick and onCbMusicClick. unbind undoes all of this once: it nulls
 * every field, detaches the three listeners and drops the activity, so a second call throws.
 */
package com.valdalor.videoreverse.features.reverse;

import android.view.View;
import android.widget.CheckBox;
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

public class ReversePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; when it is null, the binding has already been cleared.
   */
  private ReversePreviewActivity target;

  /**
   * Kept, like the two fields below, only so unbind can detach the click listener set on this
   * view.
   */
  private View cbVolumeView;

  private View layoutAddMusicView;

  private View cbTitleMusicView;

  public ReversePreviewActivity_ViewBinding(ReversePreviewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReversePreviewActivity_ViewBinding(final ReversePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under the root; the quoted text names the field in
    // that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.layoutVideoView = Utils.findRequiredViewAsType(source, R.id.layout_video_view, "field 'layoutVideoView'", RelativeLayout.class);
    // Looked up as a plain View first because the same view fills the field and also takes the
    // click listener; castView then checks that it is a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_volume, "field 'cbVolume' and method 'onVolumeClick'");
    target.cbVolume = Utils.castView(view, R.id.cb_volume, "field 'cbVolume'", CheckBox.class);
    cbVolumeView = view;
    // The debouncing listener drops a second click that arrives before it resets, so a quick
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClick();
      }
    });
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.layoutTurnoffMusic = Utils.findRequiredViewAsType(source, R.id.layout_turnoff_music, "field 'layoutTurnoffMusic'", LinearLayout.class);
    target.icBtnReverse = Utils.findRequiredViewAsType(source, R.id.ic_btn_reverse, "field 'icBtnReverse'", ImageView.class);
    target.txtConvert = Utils.findRequiredViewAsType(source, R.id.txt_convert, "field 'txtConvert'", TextView.class);
    target.layoutReverse = Utils.findRequiredViewAsType(source, R.id.layout_reverse, "field 'layoutReverse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add_music, "field 'layoutAddMusic' and method 'onAddMusicClick'");
    target.layoutAddMusic = Utils.castView(view, R.id.layout_add_music, "field 'layoutAddMusic'", LinearLayout.class);
    layoutAddMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_title_music, "field 'cbTitleMusic' and method 'onCbMusicClick'");
    target.cbTitleMusic = Utils.castView(view, R.id.cb_title_music, "field 'cbTitleMusic'", CheckBox.class);
    cbTitleMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbMusicClick();
      }
    });
    target.layoutReversePreview = Utils.findRequiredViewAsType(source, R.id.layout_reverse_preview, "field 'layoutReversePreview'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.banner_cross = Utils.findRequiredViewAsType(source, R.id.banner_cross, "field 'banner_cross'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReversePreviewActivity target = this.target;
    // A second unbind fails here rather than nulling fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitleToolbar = null;
    target.layoutToolbar = null;
    target.videoView = null;
    target.layoutVideoView = null;
    target.cbVolume = null;
    target.tvVolume = null;
    target.layoutTurnoffMusic = null;
    target.icBtnReverse = null;
    target.txtConvert = null;
    target.layoutReverse = null;
    target.layoutAddMusic = null;
    target.cbTitleMusic = null;
    target.layoutReversePreview = null;
    target.scrollView = null;
    target.banner_cross = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbinding.
    cbVolumeView.setOnClickListener(null);
    cbVolumeView = null;
    layoutAddMusicView.setOnClickListener(null);
    layoutAddMusicView = null;
    cbTitleMusicView.setOnClickListener(null);
    cbTitleMusicView = null;
  }
}
