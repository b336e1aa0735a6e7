// Stand-in for hooks.AdSettingsProvider, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package hooks;

public interface AdSettingsProvider {
    default String getDeviceType(android.content.Context a0) { return null; }
    default android.content.Context getContext() { return null; }
    default android.os.Handler getHandler() { return null; }
}
