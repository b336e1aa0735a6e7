// Stand-in for the system-property cache of the bundled SDK (renamed by the shrinker): values read once per name.
package app.util;

import java.util.concurrent.ConcurrentHashMap;

public final class SystemPropertyCache {
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();
}
