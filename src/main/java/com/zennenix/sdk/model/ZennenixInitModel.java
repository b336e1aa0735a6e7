/*
 * Carries start-up settings that Gson fills from JSON and that Android passes between components
 * as a Parcelable. The settings are timing values kept as decimal strings, an offline flag, an
 * RSSI threshold string, a UUID list, a list of ZennenixGeoModel locations, an access token and an
 * int flag. The no-arg constructor sets defaults, and Gson keeps them for any key missing from the
 * JSON because it builds instances through that constructor. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them. If one side is reordered and the other is
 * not, every later field shifts.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ZennenixInitModel implements Parcelable {

    /**
     * Annotated fields take JSON keys whose spelling or case differs from the field name, so
     * "GeneralInterval" fills generalInterval and "thrustRSSI" fills thrustRssi.
     */
    @SerializedName(value = "GeneralInterval")
    private String generalInterval;
    @SerializedName(value = "SearchInterval")
    private String searchInterval;
    @SerializedName(value = "exitInterval")
    private String exitInterval;
    @SerializedName(value = "scanPeriod")
    private String scanPeriod;
    @SerializedName(value = "betweenScanPeriod")
    private String betweenScanPeriod;
    @SerializedName(value = "versionMessage")
    private String versionMessage;
    @SerializedName(value = "supportOffline")
    private boolean supportOffline;
    @SerializedName(value = "thrustRSSI")
    private String thrustRssi;
    /**
     * The fields from here down have no annotation, so Gson matches them only to JSON keys spelled
     * exactly like the field names, including "UUIDList".
     */
    private String thrustEventPeriod;
    private ArrayList<String> UUIDList;
    private String result;
    private ArrayList<ZennenixGeoModel> locationSet;
    private String accessToken;
    private int enableBundleList;

    /**
     * Defaults are stored as strings: Long.toString(5000L) gives "5000", so getGeneralInterval
     * returns "5000" unless JSON or a setter replaces it. locationSet starts empty rather than
     * null, so isGeoDataAvailable returns false here. versionMessage, UUIDList, result and
     * accessToken stay null.
     */
    public ZennenixInitModel() {
        generalInterval = Long.toString(5000L);
        searchInterval = Long.toString(60000L);
        exitInterval = Long.toString(30000L);
        scanPeriod = Long.toString(1100L);
        betweenScanPeriod = Long.toString(1000L);
        locationSet = new ArrayList<>();
        thrustRssi = "0";
    }

    /**
     * Reads result, accessToken, the five timing strings, versionMessage, the offline byte, the
     * two thrust strings, UUIDList, locationSet and enableBundleList, which is the same sequence
     * writeToParcel uses.
     */
    protected ZennenixInitModel(Parcel in) {
        result = in.readString();
        accessToken = in.readString();
        generalInterval = in.readString();
        searchInterval = in.readString();
        exitInterval = in.readString();
        scanPeriod = in.readString();
        betweenScanPeriod = in.readString();
        versionMessage = in.readString();
        // The boolean arrives as one byte; 0 reads back as false and any other value as true.
        supportOffline = in.readByte() != 0;
        thrustRssi = in.readString();
        thrustEventPeriod = in.readString();
        // A list written as null comes back from createStringArrayList as null, so UUIDList can be
        // null after a round trip.
        UUIDList = in.createStringArrayList();
        // Each element is rebuilt through ZennenixGeoModel.CREATOR, and a null list comes back
        // null, which isGeoDataAvailable allows for.
        locationSet = in.createTypedArrayList(ZennenixGeoModel.CREATOR);
        enableBundleList = in.readInt();
    }

    /**
     * Returns true only if locationSet is non-null and holds at least one element; both null and
     * an empty list give false.
     */
    public boolean isGeoDataAvailable() {
        return locationSet != null && locationSet.size() > 0;
    }

    public int getEnableBundleList() {
        return enableBundleList;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public ArrayList<ZennenixGeoModel> getLocationSet() {
        return locationSet;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ZennenixInitModel> CREATOR = new Creator<ZennenixInitModel>() {
        @Override
        public ZennenixInitModel createFromParcel(Parcel in) {
            return new ZennenixInitModel(in);
        }

        @Override
        public ZennenixInitModel[] newArray(int size) {
            return new ZennenixInitModel[size];
        }
    };

    public String getResult() {
        return result;
    }

    public String getExitInterval() {
        return exitInterval;
    }

    public String getGeneralInterval() {
        return generalInterval;
    }

    public String getScanPeriod() {
        return scanPeriod;
    }

    public String getSearchInterval() {
        return searchInterval;
    }

    public String getBetweenScanPeriod() {
        return betweenScanPeriod;
    }

    public boolean getSupportOffline() {
        return supportOffline;
    }

    public ArrayList<String> getUUIDList() {
        return UUIDList;
    }

    public String getThrustEventPeriod() {
        return thrustEventPeriod;
    }

    public String getVersionMessage() {
        return versionMessage;
    }

    public String getThrustRssi() {
        return thrustRssi;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setExitInterval(String exitInterval) {
        this.exitInterval = exitInterval;
    }

    public void setGeneralInterval(String generalInterval) {
        this.generalInterval = generalInterval;
    }

    public void setScanPeriod(String scanPeriod) {
        this.scanPeriod = scanPeriod;
    }

    public void setSearchInterval(String searchInterval) {
        this.searchInterval = searchInterval;
    }

    public void setBetweenScanPeriod(String betweenScanPeriod) {
        this.betweenScanPeriod = betweenScanPeriod;
    }

    public void setVersionMessage(String versionMessage) {
        this.versionMessage = versionMessage;
    }

    public void setSupportOffline(boolean supportOffline) {
        this.supportOffline = supportOffline;
    }

    public void setUUIDList(ArrayList<String> UUIDList) {
        this.UUIDList = UUIDList;
    }

    public void setThrustEventPeriod(String thrustEventPeriod) {
        this.thrustEventPeriod = thrustEventPeriod;
    }

    public void setThrustRssi(String thrustRssi) {
        this.thrustRssi = thrustRssi;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setEnableBundleList(int enableBundleList) {
        this.enableBundleList = enableBundleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Builds a debug string from the scalar fields and UUIDList; locationSet is not included.
        return "ZennenixInitModel{" +
                "result='" + result + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", generalInterval='" + generalInterval + '\'' +
                ", searchInterval='" + searchInterval + '\'' +
                ", exitInterval='" + exitInterval + '\'' +
                ", scanPeriod='" + scanPeriod + '\'' +
                ", betweenScanPeriod='" + betweenScanPeriod + '\'' +
                ", versionMessage='" + versionMessage + '\'' +
                ", supportOffline='" + String.valueOf(supportOffline) + '\'' +
                ", thrustRssi='" + thrustRssi + '\'' +
                ", thrustEventPeriod='" + thrustEventPeriod + '\'' +
                ", versionMessage='" + versionMessage + '\'' +
                ", enableBundleList='" + enableBundleList + '\'' +
                ", UUIDList=" + UUIDList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(accessToken);
        dest.writeString(generalInterval);
        dest.writeString(searchInterval);
        dest.writeString(exitInterval);
        dest.writeString(scanPeriod);
        dest.writeString(betweenScanPeriod);
        dest.writeString(versionMessage);
        // Encodes the boolean as 1 or 0 because it is read back with readByte.
        dest.writeByte((byte) (supportOffline ? 1 : 0));
        dest.writeString(thrustRssi);
        dest.writeString(thrustEventPeriod);
        // A null UUIDList is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(UUIDList);
        // Writes the list size, then each ZennenixGeoModel through its own writeToParcel, matching
        // createTypedArrayList on the read side.
        dest.writeTypedList(locationSet);
        dest.writeInt(enableBundleList);
    }
}
