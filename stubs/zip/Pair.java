// Stand-in for Pair, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package zip;

public class Pair {
    public Object first;
    public Object second;
    public Pair() {}
    public Pair(Object first, Object second) { this.first = first; this.second = second; }
}
