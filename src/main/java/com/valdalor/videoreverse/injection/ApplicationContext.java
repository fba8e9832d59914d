/*
 * Runtime-retained qualifier; AppComponent uses it to mark the Context it exposes.
 */
package com.valdalor.videoreverse.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
