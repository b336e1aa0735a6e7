// Stand-in for NetworkStateListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.util3;

public interface NetworkStateListener {
    default void onNetworkChanged(int a0) {}
}
