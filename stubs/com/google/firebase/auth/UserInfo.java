// Stand-in for Firebase Authentication's UserInfo (firebase-auth is not served).
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
