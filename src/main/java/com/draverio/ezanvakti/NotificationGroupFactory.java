/*
 * Creates an Android notification channel group from an id and a user-visible name; the class
 * exists from API 26.
 */
package com.draverio.ezanvakti;

import android.app.NotificationChannelGroup;

public final class NotificationGroupFactory {
    public static NotificationChannelGroup createChannelGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
