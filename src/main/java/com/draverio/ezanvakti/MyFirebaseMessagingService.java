/*
 * Turns each incoming push message that carries a notification payload into a local notification
 * showing its body text.
 */
package com.draverio.ezanvakti;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Messages with only a data payload have no notification part and are ignored.
        if (message.getNotification() == null) {
            return;
        }
        String aciklama = message.getNotification().getBody();
        NotificationHelper.showNotification(getApplicationContext(), aciklama);
    }
}
