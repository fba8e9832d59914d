/*
 * Implements ConfigPersistentComponent. Its Builder requires an AppComponent before build, and
 * each call to activityComponent or fragmentComponent returns a fresh inner subcomponent that
 * holds the module it was given. The activity subcomponent's inject builds a CameraPresenter from
 * the Activity supplied by ActivityModule and hands it to CameraActivity's members injector. The
 * fragment subcomponent only stores its module. The constructor keeps nothing from the Builder.
 */
package com.valdalor.videoreverse.injection.component;

import com.valdalor.videoreverse.features.test.CameraActivity;
import com.valdalor.videoreverse.features.test.CameraActivity_MembersInjector;
import com.valdalor.videoreverse.features.test.CameraPresenter;
import com.valdalor.videoreverse.injection.module.ActivityModule;
import com.valdalor.videoreverse.injection.module.ActivityModule_ProvideActivityFactory;
import com.valdalor.videoreverse.injection.module.FragmentModule;

import dagger.internal.Preconditions;

public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  private DaggerConfigPersistentComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ConfigPersistentComponent build() {
      // build() throws IllegalStateException naming AppComponent when appComponent(...) was never
      // called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects a null AppComponent right here, with a NullPointerException, instead
      // of failing later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
    }

    private CameraPresenter getCameraPresenter() {
      // Nothing is cached: CameraPresenter carries no scope annotation, so each call creates a new
      // presenter for the module's Activity.
      return new CameraPresenter(ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule));
    }

    @Override
    public void inject(CameraActivity cameraActivity) {
      injectCameraActivity(cameraActivity);
    }

    /**
     * Returns the same instance it was given; inject ignores the return value.
     */
    private CameraActivity injectCameraActivity(CameraActivity instance) {
      CameraActivity_MembersInjector.injectPresenter(instance, getCameraPresenter());
      return instance;
    }
  }

  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private FragmentComponentImpl(FragmentModule fragmentModuleParam) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
    }
  }
}
