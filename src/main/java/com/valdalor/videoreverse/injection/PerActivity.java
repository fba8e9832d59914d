/*
 * Runtime-retained scope annotation carried by ActivityComponent, tying scoped bindings to each
 * instance of that subcomponent.
 */
package com.valdalor.videoreverse.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
