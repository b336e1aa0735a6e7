/*
 * Holds a shared lock object and a static initialization flag.
 */
package ad.support;

public abstract class SyncLock {
    public static final Object LOCK = new Object();
    public static boolean initialized = false;
}
