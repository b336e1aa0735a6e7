// Stand-in for ads.core.AdServiceOwner, an internal of a bundled ad SDK (renamed) that no served package holds:
// what owns the ad service an expiring ad belongs to.
package ads.core;

public interface AdServiceOwner {
}
