/*
 * Feeds data messages straight to the push service's onMessageReceived. It then reads back the
 * notification posted under id 30 and checks its title and where a tap on it leads.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {

    private Notification receive(String data) {
        EzanVaktiPushMessagingService service = Robolectric.buildService(EzanVaktiPushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("data", data)
                .addData("notification", "{\"title\":\"Kandil\",\"body\":\"Tonight is a blessed night\"}").build());
        // Null when nothing was posted under id 30. A later post under that id replaces the
        // earlier one, so each call sees the notification for its own message.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(30);
    }

    @Test
    public void dataMessageOpensItsLinkOrTheApp() {
        Notification withLink = receive("{\"maviay\":\"1\",\"link\":\"https://example.org/kandil\"}");
        assertEquals("Kandil", withLink.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(withLink.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.org/kandil", tap.getDataString());

        // Without a link, the tap opens HolderActivity.
        Notification plain = receive("{\"maviay\":\"1\"}");
        assertEquals(HolderActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageWithoutTheAppsMarkerPostsNothing() {
        // This message differs from those above only in lacking the maviay entry, and no
        // notification is posted.
        assertNull(receive("{\"link\":\"https://example.org\"}"));
    }
}
