// Stand-in for app.consent.CancelClickListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;
import inject.InstanceProvider;

public interface CancelClickListener {
    public static InstanceProvider applicationProvider = null;
    public static Object activityHolderProvider = null;
    public static Object consentInfoProvider = null;
    public static ScopedProvider storageProvider = null;
    public static ScopedProvider settingsProvider = null;
}
