// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served); built only by test code.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid, email, displayName, providerId;
    private final Uri photoUrl;
    public boolean emailVerified = true;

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

    /** No mail service stands behind this stand-in. */
    public Task<Void> sendEmailVerification() {
        return Tasks.forException(new FirebaseAuthException("ERROR_INTERNAL_ERROR", "Mail service not available"));
    }
}
