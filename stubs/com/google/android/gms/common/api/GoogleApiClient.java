// Stand-in for Play services' GoogleApiClient (play-services-base), which connects to the Google Play services process.
// The client connects when the device has Play services (see GoogleApiAvailability) and fails with the device's
// answer otherwise; the callbacks come on the main thread, as the served client's do on its default looper. The APIs
// it connects to are the stand-ins' (LocationServices.API, Wearable.API).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Builder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public void connect() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(builder.context);
        connected = result == ConnectionResult.SUCCESS;
        main.post(() -> {
            if (result == ConnectionResult.SUCCESS) {
                for (ConnectionCallbacks c : builder.callbacks) c.onConnected(null);
            } else {
                for (OnConnectionFailedListener l : builder.failedListeners) l.onConnectionFailed(new ConnectionResult(result));
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
