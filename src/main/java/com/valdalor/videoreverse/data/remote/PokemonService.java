/*
 * Retrofit API returning RxJava Singles: one call lists Pokemon up to a limit, the other fetches a
 * single Pokemon by name.
 */
package com.valdalor.videoreverse.data.remote;

import com.valdalor.videoreverse.data.model.response.Pokemon;
import com.valdalor.videoreverse.data.model.response.PokemonListResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PokemonService {


    @GET("pokemon")
    Single<PokemonListResponse> getPokemonList(@Query("limit") int limit);

    /**
     * The name is put into the path, e.g. name "abc" requests pokemon/abc relative to the base
     * URL.
     */
    @GET("pokemon/{name}")
    Single<Pokemon> getPokemon(@Path("name") String name);
}
