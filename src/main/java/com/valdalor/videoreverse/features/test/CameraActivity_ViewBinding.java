/*
 * Connects the camera screen's layout to a CameraActivity: it fills the record button, time and
 * capacity texts, change-camera view and PreviewView fields, and routes taps on both buttons to
 * the activity's onClick. The two clickable views are kept so unbind can remove their listeners
 * and null every field, and a second unbind throws.
 */
package com.valdalor.videoreverse.features.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdalor.videoreverse.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View btnStartCamView;

  private View btnChangeCameraView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Requires the content view to be set, since lookups go through the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then used as both field and click source; a missing id throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.btn_start_cam, "field 'btnStartCam' and method 'onClick'");
    target.btnStartCam = Utils.castView(view, R.id.btn_start_cam, "field 'btnStartCam'", ImageView.class);
    btnStartCamView = view;
    // Both listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_camera, "field 'btnChangeCamera' and method 'onClick'");
    // The field's type is View, so no cast is needed.
    target.btnChangeCamera = view;
    btnChangeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's touch, preview and display-rotation code reads this field.
    target.viewFinder = Utils.findRequiredViewAsType(source, R.id.viewFinder, "field 'viewFinder'", PreviewView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Clearing target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartCam = null;
    target.txtTime = null;
    target.txtCapacity = null;
    target.btnChangeCamera = null;
    target.viewFinder = null;

    // Removing listeners drops their references to the activity.
    btnStartCamView.setOnClickListener(null);
    btnStartCamView = null;
    btnChangeCameraView.setOnClickListener(null);
    btnChangeCameraView = null;
  }
}
