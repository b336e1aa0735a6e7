package com.draverio.ezanvakti.welmenix.util;

import b1.C_2;

/**
 * One listener entry of the list returned by the zikr/session calls.
 */
public class HalaDinleyen {
    @C_2("cityName")
    String city;
    @C_2("count")
    int count;

    public int getSayi() {
        return count;
    }

    public String getSehir() {
        return city;
    }

    public void setSayi(int i) {
        this.count = i;
    }

    public void setSehir(String str) {
        this.city = str;
    }
}
