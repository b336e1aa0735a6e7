/*
 * Holds the display settings of one template field: a ZennenixRect frame and string font size,
 * font color and background color. ZennenixTemplateField.getProperties builds it. It parcels the
 * frame as a nested Parcelable before the three strings.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZennenixTemplateFieldProperties implements Parcelable {

    /**
     * Null when the field's properties JSON could not be parsed; otherwise a parsed or default
     * rect.
     */
    private ZennenixRect frame;
    /**
     * Numeric text with "px" removed, such as "14" for "14px", or null if the JSON had no
     * font-size.
     */
    private String fontSize;
    private String fontColor;
    private String backgroundColor;

    public ZennenixTemplateFieldProperties() {
    }

    /**
     * Reads the frame first, using ZennenixRect's class loader, then the three strings, matching
     * writeToParcel.
     */
    protected ZennenixTemplateFieldProperties(Parcel in) {
        frame = in.readParcelable(ZennenixRect.class.getClassLoader());
        fontSize = in.readString();
        fontColor = in.readString();
        backgroundColor = in.readString();
    }

    public static final Creator<ZennenixTemplateFieldProperties> CREATOR = new Creator<ZennenixTemplateFieldProperties>() {
        @Override
        public ZennenixTemplateFieldProperties createFromParcel(Parcel in) {
            return new ZennenixTemplateFieldProperties(in);
        }

        @Override
        public ZennenixTemplateFieldProperties[] newArray(int size) {
            return new ZennenixTemplateFieldProperties[size];
        }
    };

    public ZennenixRect getFrame() {
        return frame;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFrame(ZennenixRect frame) {
        this.frame = frame;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the frame's class name before its contents; a null frame is
        // written as a marker and reads back as null.
        dest.writeParcelable(frame, flags);
        // The strings follow the frame in the order the constructor reads them.
        dest.writeString(fontSize);
        dest.writeString(fontColor);
        dest.writeString(backgroundColor);
    }
}
