/*
 * Holds the reply to a template notification: a result string, a transaction id and a list of
 * ZennenixTemplateGuidShowCount entries. It parcels them in that order, and the list elements go
 * through their own CREATOR.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ZennenixTemplateNotifyResult implements Parcelable {

    private String result;
    private String transactionId;
    /**
     * May be null after a setter call, when the JSON has no such key, or after a parcel that
     * carried a null list.
     */
    private ArrayList<ZennenixTemplateGuidShowCount> templateResult;

    public ZennenixTemplateNotifyResult() {
    }

    /**
     * Reads result, transactionId, then the list, matching writeToParcel.
     */
    protected ZennenixTemplateNotifyResult(Parcel in) {
        result = in.readString();
        transactionId = in.readString();
        // Each element is rebuilt with ZennenixTemplateGuidShowCount.CREATOR; a list written as
        // null comes back null rather than empty.
        templateResult = in.createTypedArrayList(ZennenixTemplateGuidShowCount.CREATOR);
    }

    public static final Creator<ZennenixTemplateNotifyResult> CREATOR = new Creator<ZennenixTemplateNotifyResult>() {
        @Override
        public ZennenixTemplateNotifyResult createFromParcel(Parcel in) {
            return new ZennenixTemplateNotifyResult(in);
        }

        @Override
        public ZennenixTemplateNotifyResult[] newArray(int size) {
            return new ZennenixTemplateNotifyResult[size];
        }
    };

    public String getResult() {
        return result;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public ArrayList<ZennenixTemplateGuidShowCount> getTemplateResult() {
        return templateResult;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTemplateResult(ArrayList<ZennenixTemplateGuidShowCount> templateResult) {
        this.templateResult = templateResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(transactionId);
        // Writes the element count, then each entry through its own writeToParcel; a null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(templateResult);
    }
}
