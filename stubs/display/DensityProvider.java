// Stand-in for DensityProvider, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package display;

public class DensityProvider {
    public DensityProvider() {}
    public static int dpScale() { return 0; }
}
