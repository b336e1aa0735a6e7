/*
 * Holds one Hijri month start: its Gregorian date, year and month, under the JSON keys Gson writes
 * and reads.
 */
package com.draverio.ezanvakti.util.HicriHesap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class HijriEntry implements Serializable {
    @SerializedName("date")
    public Date date;
    @SerializedName("hyear")
    public int year;
    @SerializedName("hmonth")
    public int month;
}
