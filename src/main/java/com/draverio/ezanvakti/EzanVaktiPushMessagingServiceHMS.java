/*
 * Receives Huawei Push Kit callbacks. Incoming messages are ignored. A new non-empty token is
 * stored under "hcmid", found through the same preferences lookup and fallback that the Firebase
 * service uses for "fsmid".
 */
package com.draverio.ezanvakti;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.push.RemoteMessage;

import com.huawei.hms.push.HmsMessageService;

public class EzanVaktiPushMessagingServiceHMS extends HmsMessageService {

    /**
     * The empty body means messages delivered through this service produce no notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public void onNewToken(String token) {
        try {
            if (TextUtils.isEmpty(token)) {
                return;
            }
            SharedPreferences prefs;
            try {
                EzanVaktiApplication ezanVaktiApplication = (EzanVaktiApplication) getApplication();
                prefs = ezanVaktiApplication.prefs;
            } catch (Exception e) {
                e.printStackTrace();
                prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            }
            prefs.edit().putString("hcmid", token).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
