// Stand-in for FallbackOptions, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package loading;

public class FallbackOptions {
    public FallbackOptions() {}
    public boolean isAvailable(int a0) { return false; }
}
