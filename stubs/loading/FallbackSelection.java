// Stand-in for FallbackSelection, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package loading;

public class FallbackSelection {
    public FallbackSelection() {}
    public FallbackSelection(int a0, long a1) {}
}
