// Stand-in for a renamed image loader's observer that always reports online, used by app/json3/JsonUtils.kt.
package app.observer;

public class EmptyNetworkObserver implements app.network.NetworkObserver {
    @Override public boolean isOnline() { return true; }
    @Override public void shutdown() {}
}
