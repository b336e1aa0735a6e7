package com.draverio.ezanvakti.welmenix.util;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of halaka/manifest.json: the halaka's id (also its zikr type) and the name of its
 * icon file on the download host.
 */
public class OnlineHalaka {
    @SerializedName("id")
    int id;
    @SerializedName("icon")
    String icon;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
