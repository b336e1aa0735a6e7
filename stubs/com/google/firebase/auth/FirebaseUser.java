// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served): an account that FirebaseAuth keeps.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseUser implements UserInfo {
    private final String uid, email, displayName, providerId;
    private final Uri photoUrl;
    boolean emailVerified;

    /** providerId is the sign-in provider, e.g. "google.com" or "password"; entry 1 of getProviderData. */
    public FirebaseUser(String uid, String email, String displayName, Uri photoUrl, String providerId) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    public String getUid() { return uid; }
    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
    public Uri getPhotoUrl() { return photoUrl; }
    public boolean isEmailVerified() { return emailVerified; }
    @Override public String getProviderId() { return "firebase"; }

    public List<? extends UserInfo> getProviderData() {
        UserInfo provider = () -> providerId;
        return Arrays.asList(this, provider);
    }

    /** No mail service stands behind this stand-in: the address counts as verified at once, as if the mail's link were followed. */
    public Task<Void> sendEmailVerification() {
        JSONObject account = FirebaseAuth.account(email);
        if (account == null) return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No account for " + email));
        try {
            FirebaseAuth.save(email, account.put("verified", true));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        emailVerified = true;
        return Tasks.forResult(null);
    }
}
