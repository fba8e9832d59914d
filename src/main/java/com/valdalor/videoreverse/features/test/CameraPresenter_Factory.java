/*
 * Builds a new CameraPresenter on every get() call, taking the Activity from the stored provider
 * at that moment rather than when the factory is created.
 */
package com.valdalor.videoreverse.features.test;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
  private final Provider<Activity> cameraActivityProvider;

  public CameraPresenter_Factory(Provider<Activity> cameraActivityProvider) {
    this.cameraActivityProvider = cameraActivityProvider;
  }

  @Override
  public CameraPresenter get() {
    return new CameraPresenter(cameraActivityProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static CameraPresenter_Factory create(Provider<Activity> cameraActivityProvider) {
    return new CameraPresenter_Factory(cameraActivityProvider);
  }
}
