/*
 * Response model for the Pokemon list call, holding the named entries in results.
 */
package com.valdalor.videoreverse.data.model.response;

import java.util.List;

public class PokemonListResponse {

    public List<NamedResource> results;

}
