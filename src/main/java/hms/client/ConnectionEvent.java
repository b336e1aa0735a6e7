/*
 * Immutable pair of a request callback and the connection result that goes with it.
 */
package hms.client;

import api.RequestCallback;

import com.huawei.hms.api.ConnectionResult;

public final class ConnectionEvent {
    public final RequestCallback callback;
    public final ConnectionResult result;

    public ConnectionEvent(RequestCallback callback, ConnectionResult result) {
        this.callback = callback;
        this.result = result;
    }
}
