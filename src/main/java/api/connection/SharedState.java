package api.connection;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a shared instance, a cache map and a lock object.
 */
public final class SharedState {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static SharedState instance;
    /**
     * Created once when the class loads and final, so every caller synchronizes on the same
     * object.
     */
    public static final Object lock;

    static {
        Object obj = new Object();
        instance = null;
        lock = obj;
    }
}
