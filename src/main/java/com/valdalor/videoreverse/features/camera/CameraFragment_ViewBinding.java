/*
 * Binds CameraFragment's texture view, two buttons and two labels from a supplied root view, and
 * sends taps on both buttons to the fragment's onClick through debouncing listeners. Every lookup
 * is required, so a layout missing any of these IDs fails at bind time. unbind nulls the fields
 * and detaches the listeners, and it throws if called twice.
 */
package com.valdalor.videoreverse.features.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  private View changeCamView;

  private View startCamView;

  /**
   * The root view must be the inflated fragment layout that contains all five IDs.
   */
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", AutoFitTextureView.class);
    view = Utils.findRequiredView(source, R.id.change_cam, "field 'changeCam' and method 'onClick'");
    target.changeCam = Utils.castView(view, R.id.change_cam, "field 'changeCam'", ImageButton.class);
    changeCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_cam, "field 'startCam' and method 'onClick'");
    target.startCam = Utils.castView(view, R.id.start_cam, "field 'startCam'", ImageButton.class);
    startCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.changeCam = null;
    target.txtTime = null;
    target.startCam = null;
    target.txtCapacity = null;

    // The button views are held only so their listeners can be removed here.
    changeCamView.setOnClickListener(null);
    changeCamView = null;
    startCamView.setOnClickListener(null);
    startCamView = null;
  }
}
