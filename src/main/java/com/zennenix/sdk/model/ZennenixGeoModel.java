/*
 * Geofence record with an identifier, a centre latitude and longitude, and a radius, carried
 * between components as a Parcelable; ZennenixGeoTempModel holds lists of these.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZennenixGeoModel implements Parcelable {

  /**
   * Parcel.createTypedArrayList and readParcelable use this CREATOR to rebuild instances, for
   * example inside ZennenixGeoTempModel.
   */
  public static final Creator<ZennenixGeoModel> CREATOR = new Creator<ZennenixGeoModel>() {
    @Override public ZennenixGeoModel createFromParcel(Parcel source) {
      return new ZennenixGeoModel(source);
    }

    @Override public ZennenixGeoModel[] newArray(int size) {
      return new ZennenixGeoModel[size];
    }
  };
  /**
   * Written first to the parcel; writeString and readString carry a null guid through as null.
   */
  private String guid;
  private double latitude;
  private double longitude;
  private float radius;

  public ZennenixGeoModel() {
  }

  protected ZennenixGeoModel(Parcel in) {
    // Reads guid, latitude, longitude and radius in exactly the order writeToParcel writes them,
    // because the Parcel stores no field names.
    this.guid = in.readString();
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
    this.radius = in.readFloat();
  }

  @Override public int describeContents() {
    return 0;
  }

  public String getGuid() {
    return guid;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public float getRadius() {
    return radius;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public void setLatitude(float latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(float longitude) {
    this.longitude = longitude;
  }

  public void setRadius(float radius) {
    this.radius = radius;
  }

  @Override public String toString() {
    return "ZennenixGeoModel{"
        + "guid='"
        + guid
        + '\''
        + ", latitude="
        + latitude
        + ", longitude="
        + longitude
        + ", radius='"
        + radius
        + '\''
        + '}';
  }

  /**
   * Order must stay in step with ZennenixGeoModel(Parcel); reordering corrupts every field after the
   * change.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.guid);
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.longitude);
    dest.writeFloat(this.radius);
  }
}
