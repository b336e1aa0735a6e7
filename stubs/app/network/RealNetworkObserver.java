// Stand-in for a renamed image loader's observer of the default network, used by app/json3/JsonUtils.kt.
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class RealNetworkObserver implements NetworkObserver {
    private final ConnectivityManager connectivityManager;
    private final ConnectivityManager.NetworkCallback callback;

    public RealNetworkObserver(ConnectivityManager connectivityManager, NetworkObserverListener listener) {
        this.connectivityManager = connectivityManager;
        this.callback = new ConnectivityManager.NetworkCallback() {
            @Override public void onAvailable(Network network) { listener.onConnectivityChange(isOnline()); }
            @Override public void onLost(Network network) { listener.onConnectivityChange(isOnline()); }
        };
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    /**
     * Only the active network is checked here, whereas Coil reports online when any of the
     * device's networks has internet capability.
     */
    @Override public boolean isOnline() {
        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override public void shutdown() { connectivityManager.unregisterNetworkCallback(callback); }
}
