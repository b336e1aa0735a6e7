// Stand-in for a renamed Pangle settings store, used by app/util3/AppUtils.kt.
package callback;

public final class SecondaryPageListener {
    private static SecondaryPageListener instance;
    /** The settings groups by name. */
    public static final java.util.Map<String, Object> registryMap = new java.util.concurrent.ConcurrentHashMap<>();

    public static synchronized SecondaryPageListener getInstance() {
        if (instance == null) instance = new SecondaryPageListener();
        return instance;
    }
}
