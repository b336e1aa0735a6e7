// Stand-in for ResourceCache, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package res;

public class ResourceCache {
    public static ThreadLocal THREAD_VALUES;
    public ResourceCache() {}
}
