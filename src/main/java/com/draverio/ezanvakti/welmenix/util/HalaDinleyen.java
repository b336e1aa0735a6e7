/*
 * Gson target for the session calls in WelmenixRepository: the JSON keys cityName and count fill
 * city and count, which are read back through getSehir and getSayi.
 */
package com.draverio.ezanvakti.welmenix.util;

import com.google.gson.annotations.SerializedName;

public class HalaDinleyen {
    @SerializedName("cityName")
    String city;
    @SerializedName("count")
    int count;

    public int getSayi() {
        return count;
    }

    public String getSehir() {
        return city;
    }

    public void setSayi(int count) {
        this.count = count;
    }

    public void setSehir(String city) {
        this.city = city;
    }
}
