/*
 * Dagger factory for DataManager: it keeps a PokemonService provider and builds a new DataManager
 * from that provider's current service on each get call.
 */
package com.valdalor.videoreverse.data;

import com.valdalor.videoreverse.data.remote.PokemonService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<PokemonService> pokemonServiceProvider;

  public DataManager_Factory(Provider<PokemonService> pokemonServiceProvider) {
    this.pokemonServiceProvider = pokemonServiceProvider;
  }

  @Override
  public DataManager get() {
    return new DataManager(pokemonServiceProvider.get());
  }

  /**
   * Static alternative to the constructor; wraps the given provider without calling it.
   */
  public static DataManager_Factory create(Provider<PokemonService> pokemonServiceProvider) {
    return new DataManager_Factory(pokemonServiceProvider);
  }
}
