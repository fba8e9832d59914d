package com.valdalor.videoreverse.data.model.response;

/**
 * Name and url pair, used both for list entries and for the stat inside a Statistic.
 */
public class NamedResource {

    /**
     * This could be a name of a Pokemon, Item, or the Stat specified
     * depending on the context of the return type.
     */
    public String name;

    public String url;

}
