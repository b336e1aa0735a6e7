// Stand-in for PlatformDelegate, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package delegates;

public interface PlatformDelegate {
    default Object F(Object a0, Object a1) { return null; }
}
