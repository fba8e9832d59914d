/*
 * Root singleton component built from AppModule; it exposes the application Context and the
 * Application so that dependent components, such as ConfigPersistentComponent, can use them.
 */
package com.valdalor.videoreverse.injection.component;

import android.app.Application;
import android.content.Context;

import com.valdalor.videoreverse.injection.ApplicationContext;
import com.valdalor.videoreverse.injection.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = AppModule.class
)
public interface AppComponent {
    @ApplicationContext Context context();
    Application application();
}
