// Stand-in for g_2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package rc;

public class g_2 {
    public g_2() {}
}
