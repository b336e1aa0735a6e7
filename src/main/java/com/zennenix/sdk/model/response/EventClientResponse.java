/*
 * Wraps a response that carries a list of template models and a list of geo models, and makes it
 * Parcelable. Both lists are written and read as typed lists in the order templates, then
 * locationSet, using each element type's own CREATOR. A null list is written as null and is read
 * back as null. isGeoDataAvailable lets callers check for location entries without handling null
 * themselves.
 */
package com.zennenix.sdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennenix.sdk.model.ZennenixGeoModel;
import com.zennenix.sdk.model.ZennenixTemplateModel;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class EventClientResponse implements Parcelable {

    private ArrayList<ZennenixTemplateModel> templates;
    private ArrayList<ZennenixGeoModel> locationSet;

    /**
     * Only locationSet starts as an empty list. templates stays null, so getTemplates on a fresh
     * instance returns null until setTemplates is called.
     */
    public EventClientResponse() {
        this.locationSet = new ArrayList<>();
    }

    protected EventClientResponse(Parcel in) {
        // Must read in the same order writeToParcel writes: templates first, then locationSet.
        templates = in.createTypedArrayList(ZennenixTemplateModel.CREATOR);
        locationSet = in.createTypedArrayList(ZennenixGeoModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(templates);
        dest.writeTypedList(locationSet);
    }

    public ArrayList<ZennenixGeoModel> getLocationSet() {
        return locationSet;
    }

    public ArrayList<ZennenixTemplateModel> getTemplates() {
        return templates;
    }

    /**
     * Returns false for both a null list and an empty one. For example, after setLocationSet(null)
     * it returns false, and with one geo model it returns true.
     */
    public boolean isGeoDataAvailable() {
        return locationSet != null && locationSet.size() > 0;
    }

    public void setLocationSet(ArrayList<ZennenixGeoModel> locationSet) {
        this.locationSet = locationSet;
    }

    public void setTemplates(ArrayList<ZennenixTemplateModel> templates) {
        this.templates = templates;
    }

    @Override
    public String toString() {
        return "EventClientResponse{" +
                "locationSet=" + locationSet +
                ", templates=" + templates +
                '}';
    }

    public static final Creator<EventClientResponse> CREATOR = new Creator<EventClientResponse>() {
        @Override
        public EventClientResponse createFromParcel(Parcel in) {
            return new EventClientResponse(in);
        }

        @Override
        public EventClientResponse[] newArray(int size) {
            return new EventClientResponse[size];
        }
    };
}
