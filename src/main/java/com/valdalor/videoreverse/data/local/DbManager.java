/*
 * Stateless singleton that Dagger can construct through its empty injectable constructor.
 */
package com.valdalor.videoreverse.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DbManager {

    @Inject
    public DbManager() {

    }
}
