/*
 * Response model for one Pokemon, holding its id, name, sprite links and list of stats.
 */
package com.valdalor.videoreverse.data.model.response;

import java.util.List;

public class Pokemon {

    public String id;

    public String name;

    public Sprites sprites;

    public List<Statistic> stats;

}
