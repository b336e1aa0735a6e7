// Stand-in for Firebase Authentication's OAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firebase's OAuthProvider, this only holds the builder's settings, sharing its list and
 * map, and starts no sign-in.
 */
public class OAuthProvider {
    public final String providerId;
    public final List<String> scopes;
    public final Map<String, String> parameters;

    OAuthProvider(Builder builder) {
        providerId = builder.providerId;
        scopes = builder.scopes;
        parameters = builder.parameters;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        final String providerId;
        List<String> scopes = new ArrayList<>();
        final Map<String, String> parameters = new HashMap<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder addCustomParameter(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(this);
        }
    }
}
