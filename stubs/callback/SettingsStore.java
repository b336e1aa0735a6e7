// Stand-in for a renamed Pangle settings store, used by app/util3/AppUtils.kt.
package callback;

public final class SettingsStore {
    private static SettingsStore instance;
    /** The settings groups by name. */
    public static final java.util.Map<String, Object> registryMap = new java.util.concurrent.ConcurrentHashMap<>();

    public static synchronized SettingsStore getInstance() {
        if (instance == null) instance = new SettingsStore();
        return instance;
    }
}
