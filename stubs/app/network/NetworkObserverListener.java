// Stand-in for a renamed image loader's connectivity listener, used by app/json3/JsonUtils.kt.
package app.network;

public interface NetworkObserverListener {
    void onConnectivityChange(boolean isOnline);
}
