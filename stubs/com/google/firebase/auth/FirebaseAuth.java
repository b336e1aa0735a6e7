// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served), a sign-in service.
// Nobody is signed in: every sign-in answers "not signed in" unless test code has set signedInUser.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    /** The signed-in user; only test code sets it. */
    public FirebaseUser signedInUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public void useAppLanguage() {
    }

    public FirebaseUser getCurrentUser() {
        return signedInUser;
    }

    private Task<AuthResult> signIn() {
        if (signedInUser == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "Not signed in"));
        }
        return Tasks.forResult(new AuthResult(signedInUser));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn();
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn();
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return signIn();
    }

    /** No provider flow is ever left open. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No account for " + email));
    }

    public void signOut() {
        signedInUser = null;
    }
}
