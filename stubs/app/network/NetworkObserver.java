// Stand-in for a renamed image loader's connectivity observer, used by app/json3/JsonUtils.kt.
package app.network;

public interface NetworkObserver {
    boolean isOnline();

    void shutdown();
}
