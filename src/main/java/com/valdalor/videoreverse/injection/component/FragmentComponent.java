/*
 * Fragment-scoped subcomponent built from FragmentModule; it declares no injection targets and
 * exposes no bindings.
 */
package com.valdalor.videoreverse.injection.component;

import com.valdalor.videoreverse.injection.PerFragment;
import com.valdalor.videoreverse.injection.module.FragmentModule;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = FragmentModule.class
)
public interface FragmentComponent {
}
