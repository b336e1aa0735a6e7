/*
 * Re-checks the stored account through "user/get". A status above 2 shows a toast on the main
 * thread and clears the session. Any other status refreshes the last check time in both
 * preferences and memory. A reply without "status", or one that fails to parse, changes nothing,
 * so the check repeats on a later loadUser.
 */
package app.user;

import app.landebex.PrayerService;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public final class UserStatusTask implements Runnable {
    public final UserSession owner;

    public UserStatusTask(UserSession userSession) {
        this.owner = userSession;
    }

    @Override
    public final void run() {
        UserSession userSession = this.owner;
        userSession.getClass();
        HashMap hashMap = new HashMap();
        hashMap.put("userId", "" + userSession.user.userId);
        String response = PrayerService.sendRequest("user", "3.0", "user/get", "GET", null, hashMap, null, 0L, false, false, false);
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.has("status")) {
                if (jSONObject.getInt("status") > 2) {
                    try {
                        // This task runs on a background thread, so the toast is posted to the
                        // main looper to be shown there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UserStatusTask.this.owner.context, "User has removed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception ignored) {
                    }
                    // Runs on this worker thread and sets owner.user to null, so other readers of
                    // the session must expect the user to vanish.
                    userSession.clearSession();
                } else {
                    userSession.preferences.edit().putLong("user_lastcheck", new Date().getTime()).apply();
                    userSession.user.lastCheck = new Date();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
