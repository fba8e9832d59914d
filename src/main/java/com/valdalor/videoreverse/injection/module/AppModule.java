/*
 * Hands out the one Application given to its constructor under two bindings: as itself and as an
 * @ApplicationContext-qualified Context. Both lookups therefore give the same object.
 */
package com.valdalor.videoreverse.injection.module;

import android.app.Application;
import android.content.Context;

import com.valdalor.videoreverse.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the Application, also as the @ApplicationContext Context.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    public Context provideContext() {
        return application;
    }
}
