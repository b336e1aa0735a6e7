/*
 * Pairs a template guid with a nullable show count. The pair is used as an element of
 * ZennenixTemplateNotifyResult's templateResult list and is parcelled as the guid followed by the
 * count.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZennenixTemplateGuidShowCount implements Parcelable {

    private String guid;
    /**
     * Boxed so that an absent count stays null instead of becoming 0.
     */
    private Integer showCount;

    public ZennenixTemplateGuidShowCount() {
    }

    protected ZennenixTemplateGuidShowCount(Parcel in) {
        guid = in.readString();
        // readValue returns an Object tagged with its type, so null and 0 stay distinct; the cast
        // restores Integer.
        showCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ZennenixTemplateGuidShowCount> CREATOR = new Creator<ZennenixTemplateGuidShowCount>() {
        @Override
        public ZennenixTemplateGuidShowCount createFromParcel(Parcel in) {
            return new ZennenixTemplateGuidShowCount(in);
        }

        @Override
        public ZennenixTemplateGuidShowCount[] newArray(int size) {
            return new ZennenixTemplateGuidShowCount[size];
        }
    };

    public String getGuid() {
        return guid;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        // writeValue writes a type tag before the value, which is what lets readValue give back
        // null.
        dest.writeValue(showCount);
    }
}
