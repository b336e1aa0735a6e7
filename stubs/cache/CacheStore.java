// Stand-in for CacheStore, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package cache;

public class CacheStore {
    public CacheStore() {}
    public void refreshLk() {}
    public void refreshAdEvent() {}
    public void refreshHighPriority() {}
    public void refreshStatsBatch() {}
    public void refreshLc() {}
    public void refreshStats() {}
}
