// Stand-in for ProgressListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package progress;

public interface ProgressListener {
    default void onProgress(long a0, long a1, long a2, boolean a3, boolean a4) {}
}
