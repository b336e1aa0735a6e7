/*
 * Describes one template: notification text, image and link strings, visibility flags, transaction
 * id, tap event, sound and device, plus nested options, rules, actions and input fields. Gson
 * fills it from JSON, and it travels as a Parcelable inside other models. writeToParcel uses its
 * own field order, which differs from the declaration order, and the Parcel constructor must
 * follow that order exactly.
 */
package com.zennenix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ZennenixTemplateModel implements Parcelable {

    /**
     * Boxed so that a missing JSON value stays null; it is parcelled with writeValue and readValue
     * to keep that null.
     */
    private Integer type;
    private String result;
    private String templateImage;
    private String pushText;
    private String distance;
    private String infoVisibilityFlag;
    private String ssVisibilityFlag;
    private String transactionId;
    /**
     * Filled from the JSON key "imageGUID"; every other field uses its own name as the key.
     */
    @SerializedName(value = "imageGUID")
    private String imageGuid;
    private String impressionLink;
    private String richPushImage;
    private String webContentUrl;
    private String tapEvent;
    private ZennenixTemplateOptions options;
    private ArrayList<ZennenixTemplateRule> rules;
    private ArrayList<ZennenixAction> actions;
    private ArrayList<ZennenixTemplateField> fields;
    private String device;
    private String notificationSound;

    public ZennenixTemplateModel() {
    }

    /**
     * Reads in writeToParcel's order, not declaration order: notificationSound and device come
     * right after ssVisibilityFlag, and tapEvent comes before richPushImage.
     */
    protected ZennenixTemplateModel(Parcel in) {
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        result = in.readString();
        templateImage = in.readString();
        pushText = in.readString();
        distance = in.readString();
        infoVisibilityFlag = in.readString();
        ssVisibilityFlag = in.readString();
        notificationSound = in.readString();
        device = in.readString();
        transactionId = in.readString();
        imageGuid = in.readString();
        impressionLink = in.readString();
        tapEvent = in.readString();
        richPushImage = in.readString();
        webContentUrl = in.readString();
        // A null options object is written as a marker and reads back as null.
        options = in.readParcelable(ZennenixTemplateOptions.class.getClassLoader());
        // Each list is rebuilt through its element CREATOR, and a list written as null comes back
        // null; fields is read last.
        rules = in.createTypedArrayList(ZennenixTemplateRule.CREATOR);
        actions = in.createTypedArrayList(ZennenixAction.CREATOR);
        fields = in.createTypedArrayList(ZennenixTemplateField.CREATOR);
    }

    public static final Creator<ZennenixTemplateModel> CREATOR = new Creator<ZennenixTemplateModel>() {
        @Override
        public ZennenixTemplateModel createFromParcel(Parcel in) {
            return new ZennenixTemplateModel(in);
        }

        @Override
        public ZennenixTemplateModel[] newArray(int size) {
            return new ZennenixTemplateModel[size];
        }
    };

    public Integer getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public String getPushText() {
        return pushText;
    }

    public String getDistance() {
        return distance;
    }

    public String getInfoVisibilityFlag() {
        return infoVisibilityFlag;
    }

    public ArrayList<ZennenixTemplateField> getFields() {
        return fields;
    }

    public String getSsVisibilityFlag() {
        return ssVisibilityFlag;
    }

    public String getNotificationSound() {
        return notificationSound;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getImageGuid() {
        return imageGuid;
    }

    public String getImpressionLink() {
        return impressionLink;
    }

    public String getRichPushImage() {
        return richPushImage;
    }

    public String getWebContentUrl() {
        return webContentUrl;
    }

    public String getTapEvent() {
        return tapEvent;
    }

    public ZennenixTemplateOptions getOptions() {
        return options;
    }

    public ArrayList<ZennenixTemplateRule> getRules() {
        return rules;
    }

    public ArrayList<ZennenixAction> getActions() {
        return actions;
    }

    public String getDevice() {
        return device;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setInfoVisibilityFlag(String infoVisibilityFlag) {
        this.infoVisibilityFlag = infoVisibilityFlag;
    }

    public void setNotificationSound(String notificationSound) {
        this.notificationSound = notificationSound;
    }

    public void setFields(ArrayList<ZennenixTemplateField> fields) {
        this.fields = fields;
    }

    public void setSsVisibilityFlag(String ssVisibilityFlag) {
        this.ssVisibilityFlag = ssVisibilityFlag;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setImageGuid(String imageGuid) {
        this.imageGuid = imageGuid;
    }

    public void setImpressionLink(String impressionLink) {
        this.impressionLink = impressionLink;
    }

    public void setRichPushImage(String richPushImage) {
        this.richPushImage = richPushImage;
    }

    public void setWebContentUrl(String webContentUrl) {
        this.webContentUrl = webContentUrl;
    }

    public void setTapEvent(String tapEvent) {
        this.tapEvent = tapEvent;
    }

    public void setOptions(ZennenixTemplateOptions options) {
        this.options = options;
    }

    public void setRules(ArrayList<ZennenixTemplateRule> rules) {
        this.rules = rules;
    }

    public void setActions(ArrayList<ZennenixAction> actions) {
        this.actions = actions;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Returns true when actions has at least one element. It calls isEmpty directly, so actions
     * must be non-null first; on an instance from the no-arg constructor, or one whose JSON or
     * parcel had no actions, it throws NullPointerException.
     */
    public boolean hasAction() {
        return !this.actions.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints nested options, rules and actions through their own toString; fields, device and
        // notificationSound are left out of the string.
        return "ZennenixTemplateModel{" +
                "type=" + type +
                ", result='" + result + '\'' +
                ", templateImage='" + templateImage + '\'' +
                ", pushText='" + pushText + '\'' +
                ", distance='" + distance + '\'' +
                ", infoVisibilityFlag='" + infoVisibilityFlag + '\'' +
                ", ssVisibilityFlag='" + ssVisibilityFlag + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", imageGuid='" + imageGuid + '\'' +
                ", impressionLink='" + impressionLink + '\'' +
                ", richPushImage='" + richPushImage + '\'' +
                ", webContentUrl='" + webContentUrl + '\'' +
                ", tapEvent='" + tapEvent + '\'' +
                ", options=" + options +
                ", rules=" + rules +
                ", actions=" + actions +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is type, the fourteen strings, options, then rules, actions and
        // fields. It must match the Parcel constructor line for line.
        dest.writeValue(type);
        dest.writeString(result);
        dest.writeString(templateImage);
        dest.writeString(pushText);
        dest.writeString(distance);
        dest.writeString(infoVisibilityFlag);
        dest.writeString(ssVisibilityFlag);
        dest.writeString(notificationSound);
        dest.writeString(device);
        dest.writeString(transactionId);
        dest.writeString(imageGuid);
        dest.writeString(impressionLink);
        dest.writeString(tapEvent);
        dest.writeString(richPushImage);
        dest.writeString(webContentUrl);
        // Writes the class name and then the contents of options, so readParcelable can rebuild it
        // with ZennenixTemplateOptions' class loader.
        dest.writeParcelable(options, flags);
        dest.writeTypedList(rules);
        dest.writeTypedList(actions);
        // fields is the last item; adding data after it requires the same addition at the end of
        // the constructor.
        dest.writeTypedList(fields);
    }
}
