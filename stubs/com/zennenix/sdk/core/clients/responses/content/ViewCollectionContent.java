// Stand-in for com.zennenix.sdk.core.clients.responses.content.ViewCollectionContent, a campaign's screen (missing): a title and its pages of text.
package com.zennenix.sdk.core.clients.responses.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ViewCollectionContent implements Parcelable {
    public final String title;
    public final ArrayList<String> views;

    public ViewCollectionContent(String title, ArrayList<String> views) {
        this.title = title;
        this.views = views;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeStringList(views);
    }

    public static final Creator<ViewCollectionContent> CREATOR = new Creator<ViewCollectionContent>() {
        @Override
        public ViewCollectionContent createFromParcel(Parcel in) {
            String title = in.readString();
            ArrayList<String> views = new ArrayList<>();
            in.readStringList(views);
            return new ViewCollectionContent(title, views);
        }

        @Override
        public ViewCollectionContent[] newArray(int size) {
            return new ViewCollectionContent[size];
        }
    };
}
