/*
 * Callbacks for a connection being made or suspended.
 */
package hms.client;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended();
}
