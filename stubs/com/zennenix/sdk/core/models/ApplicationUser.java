// Stand-in for com.zennenix.sdk.core.models.ApplicationUser, the Zennenix campaign SDK's user handle (the SDK's model class is missing); the app user id only.
package com.zennenix.sdk.core.models;

public class ApplicationUser {
    public final String id;

    public ApplicationUser(String id) {
        this.id = id;
    }
}
