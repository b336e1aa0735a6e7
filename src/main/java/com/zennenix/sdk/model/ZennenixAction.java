/*
 * Holds one action (type, value, value type and a JSON properties string) and carries it between
 * components as a Parcelable. getFrame decodes the properties JSON into a cached ZennenixRect, and
 * on that same first call it also reads the font size. getParams and getUrlParams build a JSON
 * body from a guid, an access token and an action value. The parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class ZennenixAction implements Parcelable{

  public static final String TAG = ZennenixAction.class.getSimpleName();

  public static final Creator<ZennenixAction> CREATOR = new Creator<ZennenixAction>() {
    @Override public ZennenixAction createFromParcel(Parcel source) {
      return new ZennenixAction(source);
    }

    @Override public ZennenixAction[] newArray(int size) {
      return new ZennenixAction[size];
    }
  };

  private String type;
  private String value;
  private String valueType;
  private String properties;
  private ZennenixRect mFrame;
  private int fontSize;

  public ZennenixAction() {
  }

  protected ZennenixAction(Parcel in) {
    this.type = in.readString();
    this.value = in.readString();
    this.valueType = in.readString();
    this.properties = in.readString();
    // Uses ZennenixRect's class loader to rebuild the nested parcelable; a frame written as null
    // reads back null, and getFrame then parses it again from properties.
    this.mFrame = in.readParcelable(ZennenixRect.class.getClassLoader());
    this.fontSize = in.readInt();
  }

  @Override public int describeContents() {
    return 0;
  }

  public int getFontSize() {
    return fontSize;
  }

  public ZennenixRect getFrame() {
    // Only a call that finds no cached frame parses properties; later calls return the cache, so
    // changing properties afterwards changes neither the frame nor the font size.
    if (mFrame == null) {
      Map<String, String> map = null;
      Gson gson = new Gson();
      Type type = new TypeToken<HashMap<String, String>>() {
      }.getType();
      // If this call throws, map stays null and a default ZennenixRect is returned.
      try {
        map = gson.fromJson(getProperties(), type);
      } catch (Exception e) {
        e.printStackTrace();
      }

      mFrame = new ZennenixRect();
      if (map != null) {
        String frameValue = map.get("frame");
        // Expects four semicolon-separated floats, e.g. "10;20;100;50" gives x=10, y=20, w=100,
        // h=50; any other count keeps the default rect.
        String[] frame = frameValue == null ? new String[0] : frameValue.split(";");
        if (frame.length == 4) {
          try {
            mFrame.setX(Float.parseFloat(frame[0]));
            mFrame.setY(Float.parseFloat(frame[1]));
            mFrame.setW(Float.parseFloat(frame[2]));
            mFrame.setH(Float.parseFloat(frame[3]));
          } catch (NumberFormatException e) {
            // A bad number resets to a fresh rect, so no half-filled frame is kept.
            mFrame = new ZennenixRect();
          }
        }
        try {
          String font = map.get("font-size");
          if (font != null) {
            // Strips "px" before parsing, so "14px" gives 14; an unparsable value sets 0.
            fontSize = Integer.valueOf(font.replace("px", ""));
          }
        } catch (Exception e) {
          fontSize = 0;
        }
      }
    }
    return mFrame;
  }

  public String getParams(String guid, String accessToken) {
    Map<String, String> map = new HashMap<>();
    map.put("accessToken", accessToken);
    map.put("guid", guid);
    map.put("actionValue", getValue());
    return new GsonBuilder().create().toJson(map);
  }

  public String getProperties() {
    return properties;
  }

  public String getType() {
    return type;
  }

  /**
   * Builds the same JSON as getParams, but the caller supplies the action value instead of this
   * action's own.
   */
  public String getUrlParams(String actionValue, String guid, String accessToken) {
    Map<String, String> map = new HashMap<>();
    map.put("accessToken", accessToken);
    map.put("guid", guid);
    map.put("actionValue", actionValue);
    return new GsonBuilder().create().toJson(map);
  }

  public String getValue() {
    return value;
  }

  public String getValueType() {
    return valueType;
  }

  public boolean hasValue() {
    // Expects value to have been set; it is not checked for null.
    return !value.isEmpty();
  }

  public void setFontSize(int fontSize) {
    this.fontSize = fontSize;
  }

  public void setFrame(ZennenixRect mFrame) {
    // Passes the new rect to setAll on the frame from getFrame, which first parses properties if
    // nothing is cached.
    getFrame().setAll(mFrame);
  }

  public void setProperties(String properties) {
    this.properties = properties;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setValueType(String valueType) {
    this.valueType = valueType;
  }

  @Override public String toString() {
    return "ZennenixAction{"
        + "type='"
        + type
        + '\''
        + ", value='"
        + value
        + '\''
        + ", valueType='"
        + valueType
        + '\''
        + ", properties='"
        + properties
        + '\''
        + ", mFrame="
        + mFrame
        + ", fontSize="
        + fontSize
        + '}';
  }

  /**
   * Order must stay in step with ZennenixAction(Parcel).
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.value);
    dest.writeString(this.valueType);
    dest.writeString(this.properties);
    dest.writeParcelable(this.mFrame, flags);
    dest.writeInt(this.fontSize);
  }
}
