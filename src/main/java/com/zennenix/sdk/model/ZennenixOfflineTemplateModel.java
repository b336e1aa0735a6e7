/*
 * Holds offline template data: a maximum and a total show count plus a map from String keys to
 * lists of ZennenixTemplateModel. In a Parcel, the two counts travel as ints and the whole map
 * travels as a single Serializable.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class ZennenixOfflineTemplateModel implements Parcelable {

    private int maxShowCount;
    private int totalShowCount;
    /**
     * Keys are Strings, and each key maps to its own ArrayList of templates; the map is null until
     * setMerchants is called or a parcel supplies one.
     */
    private HashMap<String, ArrayList<ZennenixTemplateModel>> merchants;

    public ZennenixOfflineTemplateModel() {
    }

    /**
     * Reads maxShowCount, then totalShowCount, then the map, matching the write order in
     * writeToParcel.
     */
    protected ZennenixOfflineTemplateModel(Parcel in) {
        maxShowCount = in.readInt();
        totalShowCount = in.readInt();

        // readSerializable returns a plain Serializable, so an unchecked cast restores the generic
        // map type; a map written as null reads back as null.
        merchants = (HashMap<String, ArrayList<ZennenixTemplateModel>>) in.readSerializable();
    }

    public static final Creator<ZennenixOfflineTemplateModel> CREATOR = new Creator<ZennenixOfflineTemplateModel>() {
        @Override
        public ZennenixOfflineTemplateModel createFromParcel(Parcel in) {
            return new ZennenixOfflineTemplateModel(in);
        }

        @Override
        public ZennenixOfflineTemplateModel[] newArray(int size) {
            return new ZennenixOfflineTemplateModel[size];
        }
    };

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public int getTotalShowCount() {
        return totalShowCount;
    }

    public HashMap<String, ArrayList<ZennenixTemplateModel>> getMerchants() {
        return merchants;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public void setTotalShowCount(int totalShowCount) {
        this.totalShowCount = totalShowCount;
    }

    public void setMerchants(HashMap<String, ArrayList<ZennenixTemplateModel>> merchants) {
        this.merchants = merchants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxShowCount);
        dest.writeInt(totalShowCount);
        // The map goes through Java serialization rather than Parcelable calls, so it must stay
        // the last item to match the constructor's read.
        dest.writeSerializable(merchants);
    }
}
