/*
 * Bundles a batch of geofence locations, a list of ZennenixTemplateModel and a flag for deleting
 * geofences into one Parcelable payload. Both lists travel as typed lists through each element
 * type's CREATOR, and the flag travels as one byte.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ZennenixGeoTempModel implements Parcelable {

  public static final Creator<ZennenixGeoTempModel> CREATOR = new Creator<ZennenixGeoTempModel>() {
    @Override public ZennenixGeoTempModel createFromParcel(Parcel source) {
      return new ZennenixGeoTempModel(source);
    }

    @Override public ZennenixGeoTempModel[] newArray(int size) {
      return new ZennenixGeoTempModel[size];
    }
  };
  private ArrayList<ZennenixGeoModel> locationSet;
  private ArrayList<ZennenixTemplateModel> templates;
  private boolean deleteGoefences;

  public ZennenixGeoTempModel() {
  }

  protected ZennenixGeoTempModel(Parcel in) {
    // A list written as null reads back as null, so the getters can return null after unparceling.
    this.locationSet = in.createTypedArrayList(ZennenixGeoModel.CREATOR);
    this.templates = in.createTypedArrayList(ZennenixTemplateModel.CREATOR);
    // Any nonzero byte counts as true; writeToParcel writes only 0 or 1.
    this.deleteGoefences = in.readByte() != 0;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Returns the stored list itself rather than a copy, so changes made through it alter this
   * model.
   */
  public ArrayList<ZennenixGeoModel> getLocationSet() {
    return locationSet;
  }

  public ArrayList<ZennenixTemplateModel> getTemplates() {
    return templates;
  }

  public boolean isDeleteGoefences() {
    return deleteGoefences;
  }

  public boolean isGeoDataAvailable() {
    // False when locationSet is null or empty, so callers can check this before iterating.
    return locationSet != null && locationSet.size() > 0;
  }

  public void setDeleteGoefences(boolean deleteGoefences) {
    this.deleteGoefences = deleteGoefences;
  }

  public void setLocationSet(ArrayList<ZennenixGeoModel> locationSet) {
    this.locationSet = locationSet;
  }

  public void setTemplates(ArrayList<ZennenixTemplateModel> templates) {
    this.templates = templates;
  }

  @Override public String toString() {
    return "ZennenixGeoTempModel{"
        + "locationSet="
        + locationSet
        + ", templates="
        + templates
        + ", deleteGeofences="
        + String.valueOf(deleteGoefences)
        + '}';
  }

  /**
   * Writes locationSet, then templates, then the flag, matching the read order in
   * ZennenixGeoTempModel(Parcel).
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.locationSet);
    dest.writeTypedList(this.templates);
    dest.writeByte(this.deleteGoefences ? (byte) 1 : (byte) 0);
  }
}
