// Stand-in for com.zennenix.sdk.model.ZennenixRect of the Zennenix campaign SDK (v1; missing): a template element's
// frame (x, y, width, height) as the models parse it from "x;y;w;h", carried in their parcels.
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZennenixRect implements Parcelable {
    private float x, y, w, h;

    public ZennenixRect() {
    }

    protected ZennenixRect(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        w = in.readFloat();
        h = in.readFloat();
    }

    public static final Creator<ZennenixRect> CREATOR = new Creator<ZennenixRect>() {
        @Override
        public ZennenixRect createFromParcel(Parcel in) {
            return new ZennenixRect(in);
        }

        @Override
        public ZennenixRect[] newArray(int size) {
            return new ZennenixRect[size];
        }
    };

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setW(float w) {
        this.w = w;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setAll(ZennenixRect other) {
        x = other.x;
        y = other.y;
        w = other.w;
        h = other.h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(w);
        dest.writeFloat(h);
    }
}
