// Stand-in for BroadcastRegistry, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package graph;

public class BroadcastRegistry {
    public java.util.Set visited = new java.util.HashSet();
    public BroadcastRegistry() {}
}
