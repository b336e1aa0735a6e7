/*
 * Checks how a ringing-call broadcast is handled depending on the AYARLAR settings. With
 * namazdayim off, nothing is sent. With it on, the caller gets an SMS with the stored body and a
 * notification whose tap dials the number back. With namazdayimmesgul also on, the message still
 * goes out. All three steps run in one test, each rewriting the preferences and resending the same
 * broadcast.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallStateReceiverTest {

    /**
     * A phone-state broadcast in the ringing state that carries the caller's number. The same
     * number is later checked as the SMS destination and inside the tel: URI.
     */
    private static Intent ringing() {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra("incoming_number", "+905551112233");
    }

    @Test
    public void inPrayerACallerGetsTheMessageAndACallBackNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // Puts the shadow TelephonyManager into the ringing state too, so the call state read from
        // the service agrees with the broadcast extra.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(ringing()); // not in prayer: nothing happens
        ShadowLooper.idleMainLooper();
        // No SMS parameters recorded means nothing was sent while the setting was off.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        // commit() writes synchronously, so the next broadcast already sees these values.
        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("namazdayim", true).putBoolean("namazdayimmesgul", false)
                .putString("namazdayimmesajbody", "Meşgulüm, sonra görüşelim").commit();
        app.sendBroadcast(ringing());
        ShadowLooper.idleMainLooper();
        assertEquals("+905551112233", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // The sent text has the body's ü and ş as plain u and s: "Meşgulüm, sonra görüşelim" goes
        // out as "Mesgulum, sonra goruselim".
        assertEquals("Mesgulum, sonra goruselim", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The first notification posted must open a tel: URI for the caller, so a tap calls back.
        assertEquals("tel:+905551112233", shadowOf(n.contentIntent).getSavedIntent().getDataString());

        // set to reject the call too: the platform here has no reachable endCall, and the caller still gets the message
        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("namazdayimmesgul", true).putString("namazdayimmesajbody", "Namazdayim").commit();
        app.sendBroadcast(ringing());
        ShadowLooper.idleMainLooper();
        // The new body goes out unchanged, since it is already plain ASCII.
        assertEquals("Namazdayim", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }
}
