/*
 * Runtime-retained scope annotation; ConfigPersistentComponent carries it, so bindings in this
 * scope last as long as that component.
 */
package com.valdalor.videoreverse.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigPersistent {
}
