/*
 * ConfigPersistent-scoped component that depends on AppComponent and acts as parent for the
 * activity and fragment subcomponents, each created by passing in its module instance.
 */
package com.valdalor.videoreverse.injection.component;

import com.valdalor.videoreverse.injection.ConfigPersistent;
import com.valdalor.videoreverse.injection.module.ActivityModule;
import com.valdalor.videoreverse.injection.module.FragmentModule;

import dagger.Component;

@ConfigPersistent
@Component(
        dependencies = AppComponent.class
)
public interface ConfigPersistentComponent {
    ActivityComponent activityComponent(ActivityModule activityModule);
    FragmentComponent fragmentComponent(FragmentModule fragmentModule);
}
