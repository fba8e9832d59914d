/*
 * Connects LibraryActivity's annotated fields to views looked up by id and routes img_back clicks
 * to its onClick; unbind reverses this. Each lookup throws an exception naming the field when the
 * view is missing or has another type, and a second unbind throws IllegalStateException.
 */
package com.valdalor.videoreverse.features.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class LibraryActivity_ViewBinding implements Unbinder {
  private LibraryActivity target;

  private View viewImgBack;

  public LibraryActivity_ViewBinding(LibraryActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public LibraryActivity_ViewBinding(final LibraryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept only so unbind can remove the click listener.
    viewImgBack = view;
    // The debouncing listener drops repeat clicks made before the first one is processed, so a
    // double tap calls onClick, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.rcvLibrary = Utils.findRequiredViewAsType(source, R.id.rcv_library, "field 'rcvLibrary'", RecyclerView.class);
    target.layoutProgressbar = Utils.findRequiredViewAsType(source, R.id.layout_progressbar, "field 'layoutProgressbar'", RelativeLayout.class);
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.text_view_error, "field 'textViewError'", TextView.class);
    target.layoutNoVideo = Utils.findRequiredViewAsType(source, R.id.layout_no_video, "field 'layoutNoVideo'", LinearLayout.class);
    target.banner_cross = Utils.findRequiredViewAsType(source, R.id.banner_cross, "field 'banner_cross'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitleToolbar = null;
    target.layoutToolbar = null;
    target.rcvLibrary = null;
    target.layoutProgressbar = null;
    target.textViewError = null;
    target.layoutNoVideo = null;
    target.banner_cross = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
