// Stand-in for ResultCallback2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package media;

public interface ResultCallback2 {
    default long adjust(long a0) { return 0; }
}
