/*
 * Holds four optional Integer display settings for a template and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in one
 * fixed order: minFrequency, maxTimes, duration, showCount. Any field may be null, because
 * writeValue records a type tag, including one for null. CREATOR is the entry point Android uses
 * to rebuild instances and arrays of them.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZennenixTemplateOptions implements Parcelable {

    /**
     * Every field is an Integer rather than an int, so null can mean "not set" and still survives
     * a round trip through a Parcel.
     */
    private Integer minFrequency;

    private Integer maxTimes;

    private Integer duration;

    private Integer showCount;

    public ZennenixTemplateOptions() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. All four fields are Integers, so
     * swapping two lines would throw no error and would quietly place, for example, the maxTimes
     * value into minFrequency.
     */
    protected ZennenixTemplateOptions(Parcel in) {
        minFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
        maxTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        showCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(minFrequency);
        dest.writeValue(maxTimes);
        dest.writeValue(duration);
        dest.writeValue(showCount);
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public Integer getMinFrequency() {
        return minFrequency;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
    }

    public void setMinFrequency(Integer minFrequency) {
        this.minFrequency = minFrequency;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    @Override
    public String toString() {
        return "ZennenixTemplateOptions{" +
                "minFrequency=" + minFrequency +
                ", maxTimes=" + maxTimes +
                ", duration=" + duration +
                ", showCount=" + showCount +
                '}';
    }

    /**
     * Android looks up this field by name when unparceling, including inside typed lists.
     */
    public static final Creator<ZennenixTemplateOptions> CREATOR = new Creator<ZennenixTemplateOptions>() {
        @Override
        public ZennenixTemplateOptions createFromParcel(Parcel in) {
            return new ZennenixTemplateOptions(in);
        }

        @Override
        public ZennenixTemplateOptions[] newArray(int size) {
            return new ZennenixTemplateOptions[size];
        }
    };
}
