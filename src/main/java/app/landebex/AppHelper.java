/*
 * Keeps a persistent random install identifier and offers a few static helpers: opening the
 * battery-optimization exemption screens, converting language codes to and from numeric ids, and
 * checking notification-policy access. Only the identifier needs an instance. The constructor
 * reads the application's shared preferences, creates the identifier on first use and keeps both
 * in fields. The static methods share no state and can be called in any order.
 */
package app.landebex;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.draverio.ezanvakti.EzanVaktiApplication;

import java.util.UUID;

public final class AppHelper {

    public SharedPreferences prefs;
    public final String identifier;

    public AppHelper(final Context context) {
        // The preferences come from EzanVaktiApplication, so an application context of any other
        // class makes this cast throw ClassCastException.
        prefs = ((EzanVaktiApplication) context.getApplicationContext()).prefs;
        String storedIdentifier = prefs.getString("identifier", "");

        //if identifier is blank, generate one and save it
        if (TextUtils.isEmpty(storedIdentifier)) {
            storedIdentifier = UUID.randomUUID().toString();
            // apply() writes in the background, but the new value is already in the local
            // variable, so the field set below does not wait for the write; later instances read
            // it back from the same key.
            prefs.edit().putString("identifier", storedIdentifier).apply();
        }
        identifier = storedIdentifier;
    }

    /**
     * Tries the per-package request screen first. If starting it throws, it falls back to the
     * general battery-optimization settings list, and a failure there is swallowed, so the caller
     * never sees an exception.
     */
    public static void requestBatteryExemption(final Context context) {
        try {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Both "ml" and "ms" give 6, and any unlisted code gives 99. A null code throws
     * NullPointerException from the string switch.
     */
    public static int toLanguageId(final String code) {
        switch(code) {
            case "tr": return 1;
            case "en": return 2;
            case "de": return 3;
            case "id": return 4;
            case "nl": return 5;
            case "ml":
            case "ms": return 6;
            case "fr": return 7;
            case "ar": return 8;
            case "ur": return 9;
            case "bn": return 10;
            case "zh": return 11;
            case "es": return 12;
            case "ru": return 13;
            case "fa": return 14;
            case "az": return 15;
            case "sq": return 16;
            case "pt": return 17;
            case "sw": return 18;
            case "ku": return 19;
            case "ug": return 20;
            case "it": return 21;
            case "bs": return 22;
            case "ha": return 23;
            case "ja": return 24;
            case "ko": return 25;
            case "tt": return 26;
            case "tg": return 27;
            case "ro": return 28;
        }
        return 99;
    }

    /**
     * Ids 1–28 map back. Id 6 gives "ml", and every other id, such as 99, gives "tr". For example,
     * "it" → 21 → "it".
     */
    public static String toLanguageCode(final int id) {
        switch(id) {
            case 1: return "tr";
            case 2: return "en";
            case 3: return "de";
            case 4: return "id";
            case 5: return "nl";
            case 6: return "ml";
            case 7: return "fr";
            case 8: return "ar";
            case 9: return "ur";
            case 10: return "bn";
            case 11: return "zh";
            case 12: return "es";
            case 13: return "ru";
            case 14: return "fa";
            case 15: return "az";
            case 16: return "sq";
            case 17: return "pt";
            case 18: return "sw";
            case 19: return "ku";
            case 20: return "ug";
            case 21: return "it";
            case 22: return "bs";
            case 23: return "ha";
            case 24: return "ja";
            case 25: return "ko";
            case 26: return "tt";
            case 27: return "tg";
            case 28: return "ro";
        }
        return "tr";
    }

    /**
     * Returns true only when the notification manager reports that policy access is not granted. A
     * null context or any exception while asking yields false, so a failure reads as access
     * allowed.
     */
    public static boolean isNotificationPolicyDenied(Context mContext) {
        if (mContext == null) {
            return false;
        }

        boolean result = false;
        try {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            result = !notificationManager.isNotificationPolicyAccessGranted();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
