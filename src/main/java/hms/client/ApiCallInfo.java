/*
 * Mutable holder for the fields that describe one API call, exposed as a MessageEntity; toString
 * turns the fields into one comma-separated log line.
 */
package hms.client;

import android.os.Parcelable;

import message.MessageEntity;

public final class ApiCallInfo implements MessageEntity {
    public int apiLevel;
    public String apiName;
    public String appId = "";
    public String extra;
    public Parcelable parcelable;
    public String packageName;
    public String sessionId;
    public String transactionId;
    public int kitSdkVersion;

    @Override
    public final String toString() {
        // Session ID is always printed as "*" and sdk_version is a fixed literal; extra and
        // parcelable are left out.
        return "api_name:" + apiName + ", app_id:" + appId + ", pkg_name:" + packageName + ", sdk_version:61200300, session_id:" + "*" + ", transaction_id:" + transactionId + ", kitSdkVersion:" + kitSdkVersion + ", apiLevel:" + apiLevel;
    }
}
