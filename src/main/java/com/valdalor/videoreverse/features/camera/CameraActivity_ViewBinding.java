/*
 * Connects CameraActivity to its layout. The constructor finds each required view by ID, stores it
 * in the activity's fields, and routes taps on the record and switch-camera buttons to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching both listeners; the two button views are kept here only for that step.
 */
package com.valdalor.videoreverse.features.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View startCamView;

  private View changeCamView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.start_cam, "field 'startCam' and method 'onViewClicked'");
    target.startCam = Utils.castView(view, R.id.start_cam, "field 'startCam'", ImageButton.class);
    startCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_cam, "field 'changeCam' and method 'onViewClicked'");
    target.changeCam = Utils.castView(view, R.id.change_cam, "field 'changeCam'", ImageButton.class);
    changeCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running on stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.startCam = null;
    target.changeCam = null;
    target.txtTime = null;
    target.txtCapacity = null;

    // Removing the listeners stops later taps from calling into the released activity.
    startCamView.setOnClickListener(null);
    startCamView = null;
    changeCamView.setOnClickListener(null);
    changeCamView = null;
  }
}
