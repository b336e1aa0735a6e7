// Stand-in for Z5.SdkCore, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package Z5;

public class SdkCore {
    public Object getTaskScheduler() { return null; }
    public Object getLifecycle() { return null; }
    public static Object debugMode;
    public static Object updateSettings(Object a0, Object a1) { return null; }
    public Object getTransactionBlock() { return null; }
    public static Object context;
    public static Object verboseLogging;
    public Object getSmdSettings() { return null; }
    public Object configManager;
    public Object enabledAdFormats;
    public Object adUnitIdList;
    public Object getTestModeManager() { return null; }
    public Object isMaxEnvironment() { return null; }
    public Object consentFlowShown;
    public Object getConsentFlowManager() { return null; }
    public Object startInitialization(Object a0) { return null; }
    public Object getActivity() { return null; }
    public static Object completeInitialization(Object a0) { return null; }
    public Object getConnectivityMonitor() { return null; }
    public Object reset() { return null; }
    public Object initialize() { return null; }
    public Object getTaskManager() { return null; }
    public Object logger;
    public static Object logLevel;
    public static SdkCore VERBOSE_LOGGING;
    public Object initLock;
    public Object isMaxMediated() { return null; }
    public Object getMediationProvider() { return null; }
    public Object ensureInitialized() { return null; }
    public Object getConnectivityRegistry() { return null; }
    public Object eventTracker;
    public static SdkCore DEBUG;
    public final ClickState clickState = new ClickState();
    public ClickState getClickState() { return clickState; }
    public final SdkConfig config = new SdkConfig();
    public SdkConfig getConfig() { return config; }
    /** The same configuration, under the name the consent flow reads it by. */
    public final SdkConfig j = config;
    public ErrorReporter errorReporter = new ErrorReporter();
    public static SdkCore DEFAULT_CONTEXT;
    public static Object logConfig;
    public Object fetchAttemptCount;
    public Object settingsFetchPending;
    public Object getPreferenceStorage() { return null; }
    public static Object instance;
    public Object getImpressionManager() { return null; }
    public Object getSetting(Object a0) { return null; }
}
