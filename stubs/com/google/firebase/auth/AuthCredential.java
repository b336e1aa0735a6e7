// Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served).
package com.google.firebase.auth;

public class AuthCredential {
    public final String provider, idToken;

    public AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
