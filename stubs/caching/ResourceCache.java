// Stand-in for ResourceCache, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package caching;

public class ResourceCache {
    public ResourceCache() {}
}
