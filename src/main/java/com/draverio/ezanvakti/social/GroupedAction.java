/*
 * Holds one emoji and how many times it was used, as Gson reads it.
 */
package com.draverio.ezanvakti.social;

import com.google.gson.annotations.SerializedName;

public class GroupedAction {

    @SerializedName("emoji")
    public String emoji;

    @SerializedName("count")
    public int count;
}
