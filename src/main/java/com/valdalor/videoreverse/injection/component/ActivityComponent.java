/*
 * Activity-scoped subcomponent built from ActivityModule; inject fills CameraActivity's injected
 * members, which in DaggerConfigPersistentComponent means handing it a newly created
 * CameraPresenter.
 */
package com.valdalor.videoreverse.injection.component;

import com.valdalor.videoreverse.features.test.CameraActivity;
import com.valdalor.videoreverse.injection.PerActivity;
import com.valdalor.videoreverse.injection.module.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = ActivityModule.class
)
public interface ActivityComponent {
    void inject(CameraActivity cameraActivity);
}
