/*
 * One stat entry: the base_stat number and the named stat it belongs to.
 */
package com.valdalor.videoreverse.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Statistic {

    @SerializedName("base_stat")
    public int baseStat;

    public NamedResource stat;

}
