// Stand-in for com.zennenix.sdk.core.clients.responses.content.NotificationContent, the campaign notification the SDK puts in its notification's intent
// (missing): its id, the commands to run on open (URLs), and an optional screen.
package com.zennenix.sdk.core.clients.responses.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationContent implements Parcelable {
    private final String id;
    private final ArrayList<String> handling;
    private final ContentType uiContentType;
    private final ViewCollectionContent uiContent;

    public NotificationContent(String id, ArrayList<String> handling, ContentType uiContentType, ViewCollectionContent uiContent) {
        this.id = id;
        this.handling = handling;
        this.uiContentType = uiContentType;
        this.uiContent = uiContent;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getHandling() {
        return handling;
    }

    public ContentType getUiContentType() {
        return uiContentType;
    }

    public ViewCollectionContent getUiContent() {
        return uiContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeStringList(handling);
        out.writeString(uiContentType == null ? null : uiContentType.name());
        out.writeParcelable(uiContent, flags);
    }

    public static final Creator<NotificationContent> CREATOR = new Creator<NotificationContent>() {
        @Override
        public NotificationContent createFromParcel(Parcel in) {
            String id = in.readString();
            ArrayList<String> handling = new ArrayList<>();
            in.readStringList(handling);
            String type = in.readString();
            ViewCollectionContent content = in.readParcelable(ViewCollectionContent.class.getClassLoader());
            return new NotificationContent(id, handling, type == null ? null : ContentType.valueOf(type), content);
        }

        @Override
        public NotificationContent[] newArray(int size) {
            return new NotificationContent[size];
        }
    };
}
