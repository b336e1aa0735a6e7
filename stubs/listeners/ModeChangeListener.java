// Stand-in for kotlin-reflect's JavaElement marker as the shrunk copies name it (renamed by the shrinker); onCredentialResult is its one callback and does nothing by default.
package listeners;

public interface ModeChangeListener {
    default void onCredentialResult() {}
}
