/*
 * Sets CameraActivity's presenter field from a provider: injectMembers takes one instance from the
 * provider and assigns it through injectPresenter, which can also be called directly.
 */
package com.valdalor.videoreverse.features.test;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<CameraPresenter> presenterProvider;

  public CameraActivity_MembersInjector(Provider<CameraPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<CameraPresenter> presenterProvider) {
    return new CameraActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment, so the presenter field must not be private.
   */
  public static void injectPresenter(CameraActivity instance, CameraPresenter presenter) {
    instance.presenter = presenter;
  }
}
