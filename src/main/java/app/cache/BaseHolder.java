/*
 * An abstract base that gives subclasses a public, mutable DatabaseHolder field, which
 * CacheManager fills.
 */
package app.cache;

public abstract class BaseHolder {
    public DatabaseHolder store;
}
