/*
 * Describes one input field of a template and parcels its strings and two int flags in a fixed
 * order. Its properties string holds JSON that getProperties parses with Gson on every call into a
 * ZennenixTemplateFieldProperties. That result has a frame rectangle and font and color strings
 * taken from the map keys "frame", "font-size", "font-color" and "background-color".
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ZennenixTemplateField implements Parcelable {

    private String type;
    private String fieldName;
    private String defaultValue;
    private String errorMessage;
    private String regex;
    private String placeHolder;
    /**
     * Raw JSON object text whose values are strings; it is parsed again on each getProperties
     * call, not cached.
     */
    private String properties;
    /**
     * isPassword and allowHalf are kept as ints and are passed through unchanged by the getters,
     * setters and parcel code.
     */
    private int isPassword;
    private int allowHalf;

    public ZennenixTemplateField() {
    }

    /**
     * Reads the seven strings, then isPassword and allowHalf, in the same order writeToParcel
     * writes them.
     */
    protected ZennenixTemplateField(Parcel in) {
        type = in.readString();
        fieldName = in.readString();
        defaultValue = in.readString();
        errorMessage = in.readString();
        regex = in.readString();
        placeHolder = in.readString();
        properties = in.readString();
        isPassword = in.readInt();
        allowHalf = in.readInt();
    }

    public static final Creator<ZennenixTemplateField> CREATOR = new Creator<ZennenixTemplateField>() {
        @Override
        public ZennenixTemplateField createFromParcel(Parcel in) {
            return new ZennenixTemplateField(in);
        }

        @Override
        public ZennenixTemplateField[] newArray(int size) {
            return new ZennenixTemplateField[size];
        }
    };

    public String getType() {
        return type;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public int getAllowHalf() {
        return allowHalf;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getRegex() {
        return regex;
    }

    /**
     * Returns a new object each call. If properties is null, or Gson throws, map stays null and
     * the result has every member null, including the frame.
     */
    public ZennenixTemplateFieldProperties getProperties() {

        Gson parser = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Starts as null so that a parse failure leaves it null and skips all the filling below.
        HashMap<String, String> map = null;

        try {
            map = parser.fromJson(properties, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ZennenixTemplateFieldProperties zennenixTemplateFieldProperties = new ZennenixTemplateFieldProperties();
        ZennenixRect rect = new ZennenixRect();
        if (map != null) {
            String frameStr = map.get("frame");
            // frame is "x;y;w;h"
            String[] frameArray = frameStr != null ? frameStr.split(";") : new String[0];

            // Only exactly four parts are parsed. For "10;20;100.5;40" the frame becomes x=10,
            // y=20, w=100.5, h=40. For "1;2;3;" the split drops the trailing empty part, leaving
            // three parts, so the default rect is kept.
            if (frameArray.length == 4) {
                try {
                    rect.setX(Float.parseFloat(frameArray[0]));
                    rect.setY(Float.parseFloat(frameArray[1]));
                    rect.setW(Float.parseFloat(frameArray[2]));
                    rect.setH(Float.parseFloat(frameArray[3]));
                } catch (NumberFormatException e) {
                    // A bad number can fail after x or y was already set, so the rect is replaced
                    // with a fresh one rather than left partly filled.
                    rect = new ZennenixRect();
                }
            }

            // Once the map exists a frame is always set, either parsed or default.
            zennenixTemplateFieldProperties.setFrame(rect);
            try {
                String fontSize = map.get("font-size");
                if (fontSize != null) {
                    // Removes every "px" occurrence, so "14px" becomes "14". With no "font-size"
                    // key, fontSize stays null.
                    zennenixTemplateFieldProperties.setFontSize(fontSize.replace("px", ""));
                }

            } catch (Exception e) {
                zennenixTemplateFieldProperties.setFontSize("0");
            }

            try {
                String fontColor = map.get("font-color");
                if (fontColor != null) {
                    // Colors are copied as given, without validation; a missing key leaves the
                    // value null.
                    zennenixTemplateFieldProperties.setFontColor(fontColor);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String backgroundColor = map.get("background-color");
                if (backgroundColor != null) {
                    // Same as the font color: the background color is copied verbatim or left
                    // null.
                    zennenixTemplateFieldProperties.setBackgroundColor(backgroundColor);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return zennenixTemplateFieldProperties;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
    }

    public void setAllowHalf(int allowHalf) {
        this.allowHalf = allowHalf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order: the seven strings, then the two ints, matching the Parcel
        // constructor.
        dest.writeString(type);
        dest.writeString(fieldName);
        dest.writeString(defaultValue);
        dest.writeString(errorMessage);
        dest.writeString(regex);
        dest.writeString(placeHolder);
        dest.writeString(properties);
        dest.writeInt(isPassword);
        dest.writeInt(allowHalf);
    }
}
