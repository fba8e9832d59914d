/*
 * Builds the application-level dependency graph. A caller sets an AppModule on the Builder, and
 * build() checks that it was set before passing it to the component. After that, context() and
 * application() call the module's provider methods on every request, with no caching. A provider
 * that returns null makes the call throw a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.valdalor.videoreverse.injection.component;

import android.app.Application;
import android.content.Context;

import com.valdalor.videoreverse.injection.module.AppModule;

import dagger.internal.Preconditions;

/**
 * Generated AppComponent. Both bindings are unscoped and come straight from the AppModule set on
 * the builder.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Copied once from the builder in initialize; every later lookup goes through this module.
   */
  private AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
        appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // appModule is required; build() throws IllegalStateException when it was never set.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with a NullPointerException, before build() can be reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
