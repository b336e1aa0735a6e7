/*
 * Holds a shared static concurrent map, initial capacity 16, and a lock.
 */
package grs;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RouteCaches {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap(16);

    public static final Object lock = new Object();
}
