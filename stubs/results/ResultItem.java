// Stand-in for ResultItem, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package results;

public class ResultItem {
    public ResultItem() {}
}
