// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served), a sign-in service.
// E-mail accounts are kept on this device, in the app's private preferences "firebase_auth": sign-up makes
// one, sign-in with its address and password signs it in until sign-out; a password reset for a known address
// succeeds (no mail is sent). Google and Apple sign-in reach no provider and fail.
package com.google.firebase.auth;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** The accounts ("user.<address>": uid, password hash, verified) and the signed-in address ("current"). */
    static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }

    /** Addresses are matched without regard to case or surrounding spaces. */
    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    static JSONObject account(String email) {
        try {
            String json = store().getString("user." + key(email), null);
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Writes the account of the address, a new one or an update. */
    static void save(String email, JSONObject account) {
        store().edit().putString("user." + key(email), account.toString()).commit();
    }

    static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void useAppLanguage() {
    }

    public FirebaseUser getCurrentUser() {
        String email = store().getString("current", null);
        JSONObject account = email == null ? null : account(email);
        if (account == null) return null;
        FirebaseUser user = new FirebaseUser(account.optString("uid"), email, null, null, "password");
        user.emailVerified = account.optBoolean("verified");
        return user;
    }

    private Task<AuthResult> signIn(String email) {
        store().edit().putString("current", key(email)).commit();
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (account(email) != null)
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        try {
            save(email, new JSONObject().put("uid", UUID.randomUUID().toString().replace("-", ""))
                    .put("password", hash(password)).put("verified", false));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        return signIn(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JSONObject account = account(email);
        if (account == null)
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        if (!account.optString("password").equals(hash(password)))
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        return signIn(email);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "No " + credential.provider + " sign-in here"));
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "No " + provider.providerId + " sign-in here"));
    }

    /** No provider flow is ever left open. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /** No mail service stands behind this stand-in: as with the verification mail, a known address's reset succeeds, sent nowhere. */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (account(email) == null)
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No account for " + email));
        return Tasks.forResult(null);
    }

    public void signOut() {
        store().edit().remove("current").commit();
    }
}
