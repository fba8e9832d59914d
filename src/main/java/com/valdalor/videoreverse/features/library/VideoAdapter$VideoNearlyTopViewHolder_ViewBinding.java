/*
 * Connects a VideoNearlyTopViewHolder to its inflated row. The constructor finds the image and
 * date views in source, stores them on the holder, and sends image clicks to the holder's onClick.
 * unbind undoes all of this and may run only once.
 */
package com.valdalor.videoreverse.features.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class VideoAdapter$VideoNearlyTopViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoNearlyTopViewHolder target;

  private View clickableView;

  public VideoAdapter$VideoNearlyTopViewHolder_ViewBinding(final VideoAdapter.VideoNearlyTopViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the row has no view with this id, so the layout and the holder's bound fields must
    // stay in step.
    view = Utils.findRequiredView(source, R.id.item_video_nearly_top, "field 'itemVideoTop' and method 'onClick'");
    target.itemVideoTop = Utils.castView(view, R.id.item_video_nearly_top, "field 'itemVideoTop'", ImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.VideoNearlyTopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVideoTop = null;
    target.tvDate = null;

    // Clearing the listener stops the row's view from keeping the holder reachable after unbind.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
