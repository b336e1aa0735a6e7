// Stand-in for ResultCallback2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package detail;

public class ResultCallback2 {
    public ResultCallback2() {}
}
