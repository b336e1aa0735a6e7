// Stand-in for ResolveResult, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package deeplink;

public class ResolveResult {
    public int matchedCount;
    public android.content.ComponentName component;
    public ResolveResult() {}
}
