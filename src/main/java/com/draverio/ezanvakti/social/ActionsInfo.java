/*
 * Holds a post's action summary as Gson reads it: a count and a list of action strings.
 */
package com.draverio.ezanvakti.social;

import com.google.gson.annotations.SerializedName;

public class ActionsInfo {

    @SerializedName("count")
    public int count;

    @SerializedName("actions")
    public String[] actions;
}
