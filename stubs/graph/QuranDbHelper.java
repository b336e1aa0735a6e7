// Stand-in for QuranDbHelper, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package graph;

public class QuranDbHelper {
    public QuranDbHelper() {}
    public java.util.Collection getNeighbors(Object a0) { return java.util.Collections.emptyList(); }
}
