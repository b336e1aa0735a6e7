/*
 * Describes one template rule and carries it across Android Parcels. The rule holds device, range,
 * guid and merchantListKey strings, a nullable type, an int templateIndex, and two long
 * timestamps. writeToParcel and the Parcel constructor use the same sequence of eight fields. Each
 * field is written with the Parcel method that matches its kind: writeString for strings,
 * writeValue for the boxed type, and writeInt or writeLong for primitives. Accessors are plain
 * getters and setters with no validation.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ZennenixTemplateRule implements Parcelable{

    private String device;

    private String range;

    /**
     * Because type is a boxed Integer written with writeValue, a null survives parceling. The
     * primitive templateIndex and the two long timestamps cannot be null and start at 0 until they
     * are set.
     */
    private Integer type;

    private String guid;

    private int templateIndex;

    private String merchantListKey;

    /**
     * A value of 0 on a freshly built rule means the time was never set. No conversion happens
     * here, so the unit is whatever callers store.
     */
    private long deviceEncounterTime;

    private long lastDisplayTime;

    public ZennenixTemplateRule() {
    }

    /**
     * Each read must pair with the write of the same kind and position. readValue expects the type
     * tag that writeValue adds, so swapping readValue for readInt would misalign every later
     * field, and every string after it would come back wrong.
     */
    protected ZennenixTemplateRule(Parcel in) {
        device = in.readString();
        range = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        guid = in.readString();
        templateIndex = in.readInt();
        merchantListKey = in.readString();
        deviceEncounterTime = in.readLong();
        lastDisplayTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the rule holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device);
        dest.writeString(range);
        dest.writeValue(type);
        dest.writeString(guid);
        dest.writeInt(templateIndex);
        dest.writeString(merchantListKey);
        dest.writeLong(deviceEncounterTime);
        dest.writeLong(lastDisplayTime);
    }

    public String getDevice() {
        return device;
    }

    public long getDeviceEncounterTime() {
        return deviceEncounterTime;
    }

    public String getGuid() {
        return guid;
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public String getMerchantListKey() {
        return merchantListKey;
    }

    public String getRange() {
        return range;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }

    public Integer getType() {
        return type;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceEncounterTime(long deviceEncounterTime) {
        this.deviceEncounterTime = deviceEncounterTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLastDisplayTime(long lastDisplayTime) {
        this.lastDisplayTime = lastDisplayTime;
    }

    public void setMerchantListKey(String merchantListKey) {
        this.merchantListKey = merchantListKey;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // guid is left out of this text, so logs built from toString do not show which rule it is
        // by guid.
        return "ZennenixTemplateRule{" +
                "device='" + device + '\'' +
                ", range='" + range + '\'' +
                ", type=" + type +
                ", templateIndex=" + templateIndex +
                ", merchantListKey='" + merchantListKey + '\'' +
                ", deviceEncounterTime=" + deviceEncounterTime +
                ", lastDisplayTime=" + lastDisplayTime +
                '}';
    }

    /**
     * Android locates this field by name when unparceling ZennenixTemplateRule, including inside
     * typed lists of rules.
     */
    public static final Creator<ZennenixTemplateRule> CREATOR = new Creator<ZennenixTemplateRule>() {
        @Override
        public ZennenixTemplateRule createFromParcel(Parcel in) {
            return new ZennenixTemplateRule(in);
        }

        @Override
        public ZennenixTemplateRule[] newArray(int size) {
            return new ZennenixTemplateRule[size];
        }
    };
}
