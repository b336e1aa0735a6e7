/*
 * Carries a single nullable result string and writes it to and reads it from a Parcel. Creation
 * goes through CREATOR.
 */
package com.zennenix.sdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyClientResponse implements Parcelable {

    private String result;

    public NotifyClientResponse() {
    }

    protected NotifyClientResponse(Parcel in) {
        // readString returns null when writeString was given null, so a response with no result
        // round-trips as null.
        result = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static final Creator<NotifyClientResponse> CREATOR = new Creator<NotifyClientResponse>() {
        @Override
        public NotifyClientResponse createFromParcel(Parcel in) {
            return new NotifyClientResponse(in);
        }

        @Override
        public NotifyClientResponse[] newArray(int size) {
            return new NotifyClientResponse[size];
        }
    };
}
