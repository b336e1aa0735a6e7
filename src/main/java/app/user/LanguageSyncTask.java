/*
 * Sends the user's id, experience score, stored "user_uid", session language and default time zone
 * to "user/update". Only an accepted reply records the language under "user_lng". After any other
 * outcome the stored value still differs, so the next loadUser call starts this task again.
 */
package app.user;

import app.landebex.PrayerService;

import android.content.SharedPreferences;

import java.util.TimeZone;

import org.json.JSONObject;

public final class LanguageSyncTask implements Runnable {
    public final UserSession owner;

    public LanguageSyncTask(UserSession userSession) {
        this.owner = userSession;
    }

    @Override
    public final void run() {
        UserSession userSession = this.owner;
        String language = userSession.language;
        SharedPreferences sharedPreferences = userSession.preferences;
        try {
            JSONObject jSONObject = new JSONObject();
            // accumulate on a key not yet present acts like put, so each field holds a single
            // value.
            jSONObject.accumulate("userId", Integer.valueOf(userSession.user.userId));
            jSONObject.accumulate("experienceScore", Double.valueOf(userSession.user.experienceScore));
            jSONObject.accumulate("googleUid", sharedPreferences.getString("user_uid", ""));
            jSONObject.accumulate("language", language);
            jSONObject.accumulate("timeZone", TimeZone.getDefault().getID());
            // Boolean.parseBoolean is true only for the text "true" in any case. A null reply or
            // any other text leaves "user_lng" unchanged.
            if (Boolean.parseBoolean(PrayerService.sendRequest("user", "3.0", "user/update", "POST", jSONObject.toString(), null, null, 0L, false, false, false))) {
                sharedPreferences.edit().putString("user_lng", language).apply();
            }
        } catch (Exception ignored) {
        }
    }
}
