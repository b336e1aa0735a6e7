// Stand-in for ads.core.PersistenceCallback, an internal of a bundled ad SDK (renamed) that no served package holds:
// the callback of an ad persistence request (no ad is persisted in this app).
package ads.core;

public interface PersistenceCallback extends ResultCallback2 {
}
