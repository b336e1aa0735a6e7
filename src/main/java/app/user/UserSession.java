/*
 * Keeps the signed-in account in SharedPreferences and mirrors it in a UserData object. authorize
 * sends a Firebase or Huawei account to the server; a positive id leads to saveUser, which writes
 * the profile keys and then calls loadUser. loadUser rebuilds the in-memory user and may start
 * background threads to register the device token, sync the language, or re-check the account.
 * clearSession removes the account keys and drops the in-memory user. The static phone methods
 * work on a UserData passed in by the caller and return or apply raw server replies.
 */
package app.user;

import app.landebex.AppHelper;
import app.landebex.PrayerService;
import time.TimeUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseUser;
import com.huawei.hms.support.feature.result.AbstractAuthAccount;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.draverio.ezanvakti.EzanVaktiApplication;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

public final class UserSession {
    public final Context context;
    public final String language;
    public final SharedPreferences preferences;
    public UserData user;

    public UserSession(Context context) {
        this.context = context;
        // The application context must be an EzanVaktiApplication, otherwise this cast throws. The
        // language comes from the int preference "local", which defaults to 1.
        this.preferences = ((EzanVaktiApplication) context.getApplicationContext()).prefs;
        this.language = AppHelper.toLanguageCode(this.preferences.getInt("local", 1));
        // A missing or zero "user_sid" means there is no stored account, so user stays null.
        // getUserId then returns 0 and isLoggedIn returns false.
        if (this.preferences.getInt("user_sid", 0) > 0) {
            this.loadUser();
        } else {
            this.user = null;
        }
    }

    /**
     * Only the seven account keys are removed. "escore", "pushenabled", "emailenabled",
     * "user_lng", "user_lastcheck" and "remotefsmid" survive and are read again on the next login.
     */
    public final void clearSession() {
        SharedPreferences prefs = this.preferences;
        prefs.edit().remove("user_uid").apply();
        prefs.edit().remove("user_mail").apply();
        prefs.edit().remove("user_name").apply();
        prefs.edit().remove("user_avatar").apply();
        prefs.edit().remove("user_verified").apply();
        prefs.edit().remove("user_sid").apply();
        prefs.edit().remove("user_token").apply();
        this.user = null;
    }

    public final int getUserId() {
        UserData current = this.user;
        if (current == null) {
            return 0;
        }
        return current.userId;
    }

    /**
     * Requires an id of at least 1, so a loaded user whose "user_sid" read back as 0 counts as
     * logged out.
     */
    public final boolean isLoggedIn() {
        UserData user = this.user;
        return user != null && user.userId >= 1;
    }

    /**
     * Replaces user with a fresh object built from preferences; the experience score defaults to
     * 1.0 when "escore" is absent. Both the constructor and saveUser call it, and it may start up
     * to three background threads.
     */
    public final void loadUser() {
        UserData loaded = new UserData();
        loaded.lastCheck = new Date(0L);
        this.user = loaded;
        SharedPreferences prefs = this.preferences;
        loaded.userId = prefs.getInt("user_sid", 0);
        this.user.email = prefs.getString("user_mail", "");
        this.user.name = prefs.getString("user_name", "");
        this.user.avatar = prefs.getString("user_avatar", "");
        this.user.uid = prefs.getString("user_uid", "");
        this.user.experienceScore = prefs.getFloat("escore", 1.0F);
        this.user.lastCheck = new Date(prefs.getLong("user_lastcheck", 0L));
        this.user.pushEnabled = prefs.getBoolean("pushenabled", false);
        this.user.emailEnabled = prefs.getBoolean("emailenabled", false);
        // With no stored token, registration is handed to a new thread. registerDevice itself
        // sends nothing while "user_token" is empty.
        if (TextUtils.isEmpty(prefs.getString("user_token", ""))) {
            new Thread(new DeviceTokenTask(this)).start();
        } else {
            UserData current = this.user;
            prefs.getString("user_token", "");
            current.getClass();
        }
        // An empty "user_lng" (never synced) also differs from the language, so a first load
        // always starts a sync.
        if (!prefs.getString("user_lng", "").equals(this.language)) {
            new Thread(new LanguageSyncTask(this)).start();
        }
        // Re-check the account on the server when the last check is older than three days.
        if (this.user.lastCheck.getTime() > 0L && TimeUtil.now() - this.user.lastCheck.getTime() > 259200000L) {
            new Thread(new UserStatusTask(this)).start();
        }
    }

    /**
     * Profile keys are written only for Firebase and Huawei accounts. For any other type
     * "user_sid" is not written, yet the language, check time and token are still stored before
     * the reload.
     */
    public final void saveUser(int userId, Object account) {
        SharedPreferences prefs = this.preferences;
        if (account instanceof FirebaseUser) {
            FirebaseUser firebaseUser = (FirebaseUser) account;
            prefs.edit().putString("user_uid", firebaseUser.getUid()).apply();
            prefs.edit().putString("user_mail", firebaseUser.getEmail()).apply();
            prefs.edit().putInt("user_sid", userId).apply();
            prefs.edit().putString("user_name", firebaseUser.getDisplayName()).apply();
            // A missing photo URL is stored as an empty string, so loadUser reads "" rather than
            // its default.
            prefs.edit().putString("user_avatar", firebaseUser.getPhotoUrl() == null ? "" : firebaseUser.getPhotoUrl().toString())
                    .apply();
            prefs.edit().putBoolean("user_verified", true).apply();
        } else if (account instanceof AuthHuaweiId) {
            AbstractAuthAccount huaweiAccount = (AuthHuaweiId) account;
            SharedPreferences.Editor editor = prefs.edit();
            StringBuilder uid = new StringBuilder("HUAWEI");
            String huaweiUid = huaweiAccount.T_3;
            // The stored uid is "HUAWEI" followed by T_3, or by A when T_3 is null.
            editor.putString("user_uid", uid.append(huaweiUid == null ? huaweiAccount.A : huaweiUid).toString()).apply();
            prefs.edit().putString("user_mail", huaweiAccount.F).apply();
            prefs.edit().putString("user_name", huaweiAccount.E).apply();
            prefs.edit().putString("user_avatar", huaweiAccount.P).apply();
            prefs.edit().putBoolean("user_verified", true).apply();
            prefs.edit().putInt("user_sid", userId).apply();
        }

        // Recording the current language here stops loadUser from starting a LanguageSyncTask
        // right after login.
        prefs.edit().putString("user_lng", this.language).apply();
        // Stamping the check time now restarts the three-day interval and makes lastCheck
        // non-zero, which enables later re-checks.
        prefs.edit().putLong("user_lastcheck", new Date().getTime()).apply();
        if (!TextUtils.isEmpty(prefs.getString("fsmid", ""))) {
            prefs.edit().putString("user_token", prefs.getString("fsmid", "")).apply();
        }
        // "hcmid" is copied after "fsmid", so when both are set the "hcmid" value ends up in
        // "user_token".
        if (!TextUtils.isEmpty(prefs.getString("hcmid", ""))) {
            prefs.edit().putString("user_token", prefs.getString("hcmid", "")).apply();
        }
        this.loadUser();
    }

    /**
     * For an account of any other type, an empty JSON object is sent. Every failure, including
     * network or JSON errors, is swallowed and leaves stored state as it was.
     */
    public final void authorize(Object account) {
        SharedPreferences prefs = this.preferences;
        try {
            JSONObject user = new JSONObject();
            if (account instanceof FirebaseUser) {
                FirebaseUser firebaseUser = (FirebaseUser) account;
                user.accumulate("googleUid", firebaseUser.getUid());
                user.accumulate("email", firebaseUser.getEmail());
                user.accumulate("language", this.language);
                user.accumulate("timeZone", TimeZone.getDefault().getID());
            } else if (account instanceof AuthHuaweiId) {
                AuthHuaweiId huaweiId = (AuthHuaweiId) account;
                user.accumulate("googleUid", "HUAWEI" + huaweiId.T_3);
                user.accumulate("email", huaweiId.F);
                user.accumulate("language", this.language);
                user.accumulate("timeZone", TimeZone.getDefault().getID());
            }

            String response = PrayerService.sendRequest("user", "3.0", "user/authorize", "POST", user.toString(), null, null, 0L, false, false, false);
            int userId = 0;

            // Parsing stops at the first missing field. For example, a reply with "id" 42 but no
            // "emailEnabled" keeps userId 42 and skips the three flag writes, so the login still
            // proceeds.
            try {
                JSONObject json = new JSONObject(response);
                userId = json.getInt("id");
                prefs.edit().putBoolean("emailenabled", json.getBoolean("emailEnabled")).apply();
                prefs.edit().putBoolean("pushenabled", json.getBoolean("notificationEnabled")).apply();
                prefs.edit().putFloat("escore", (float) json.getDouble("experienceScore")).apply();
            } catch (Exception ignore) {
            }

            // saveUser runs first so that "user_token" has been copied from "fsmid" or "hcmid"
            // before registerDevice reads it.
            if (userId > 0) {
                this.saveUser(userId, account);
                this.registerDevice(userId);
            }

        } catch (Exception ignore) {
        }
    }

    /**
     * Sends only when a token exists and differs from "remotefsmid", the last token the server
     * accepted. A "true" reply stores the token there, so the same token is not sent twice.
     * tokenType is 1 when "fsmid" is empty and 0 otherwise.
     */
    public final void registerDevice(int userId) {
        SharedPreferences prefs = this.preferences;
        try {
            if (!TextUtils.isEmpty(prefs.getString("user_token", ""))
                    && !prefs.getString("user_token", "").equals(prefs.getString("remotefsmid", ""))) {
                JSONObject device = new JSONObject();
                device.accumulate("userId", userId);
                device.accumulate("brand", Build.BRAND);
                device.accumulate("fcmtoken", prefs.getString("user_token", ""));
                device.accumulate("model", Build.MODEL);
                device.accumulate("tokenType", TextUtils.isEmpty(prefs.getString("fsmid", "")) ? 1 : 0);
                if (Boolean.parseBoolean(PrayerService.sendRequest("user", "3.0", "device/set", "POST", device.toString(), null, null, 0L,
                        false, false, false))) {
                    prefs.edit().putString("remotefsmid", prefs.getString("user_token", "")).apply();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Requires a non-null user, because its id is read before any request. Both the stored
     * preferences and the in-memory flags change only on a "true" reply, so a failure leaves them
     * consistent with each other.
     */
    public final boolean setContactPreferences(boolean emailEnabled, boolean pushEnabled) {
        HashMap params = new HashMap();
        params.put("userId", "" + this.user.userId);
        params.put("email", "" + emailEnabled);
        params.put("notification", "" + pushEnabled);

        String response = PrayerService.sendRequest("user", "3.0",
                "user/contact/set", "POST", null, params, null,
                0L, false, false, false);

        boolean ok = Boolean.parseBoolean(response);
        if (ok) {
            preferences.edit().putBoolean("emailenabled", emailEnabled).apply();
            preferences.edit().putBoolean("pushenabled", pushEnabled).apply();
            user.emailEnabled = emailEnabled;
            user.pushEnabled = pushEnabled;
        }
        return ok;
    }

    /**
     * Queries phone verification status and updates {@code user.phoneVerified}.
     */
    public static void fetchPhoneStatus(UserData user) {
        if (user == null) return;
        HashMap params = new HashMap();
        params.put("userId", "" + user.userId);

        String response = PrayerService.sendRequest("user", "3.0",
                "phone/status", "GET", null, params, null,
                0L, false, false, false);
        try {
            // A reply of "1" sets the flag and any other integer clears it. A non-numeric or null
            // reply makes parseInt throw, which leaves the previous value untouched.
            user.phoneVerified = Integer.parseInt(response) == 1;
        } catch (Exception ignored) {}
    }

    /**
     * Submits the user's phone number. Returns the server response string.
     */
    public static String setPhone(UserData user) {
        // A null user returns an empty string without contacting the server.
        if (user == null) return "";
        HashMap params = new HashMap();
        params.put("userId", "" + user.userId);
        params.put("phone", user.phone);

        return PrayerService.sendRequest("user", "3.0",
                "phone/set", "POST", null, params, null,
                0L, false, false, false);
    }

    /**
     * Sends an OTP code to the server for verification. Returns the server response string.
     */
    public static String verifyPhoneOtp(UserData user, String otpCode) {
        // A null user returns "false", the same text a rejected verification yields, so callers
        // can handle both cases alike.
        if (user == null) return "false";
        HashMap params = new HashMap();
        params.put("userId", "" + user.userId);
        params.put("phone", user.phone);
        params.put("otp", otpCode);

        return PrayerService.sendRequest("user", "3.0",
                "phone/verify", "POST", null, params, null,
                0L, false, false, false);
    }
}
