/*
 * Sprite links for a Pokemon; the JSON key front_default fills frontDefault.
 */
package com.valdalor.videoreverse.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Sprites {

    @SerializedName("front_default")
    public String frontDefault;

}
