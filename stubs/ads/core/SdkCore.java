// Stand-in for SdkCore, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.core;

/**
 * A holder of SDK services whose getters return the objects built with each instance.
 * getMediationProvider, getSetting, W, getPreferenceStorage, getActivity and the initialization
 * and reset calls return null; isMaxMediated and isMaxEnvironment return false; updateSettings and
 * completeInitialization do nothing, so no setting is read or applied. getTaskScheduler and
 * getTaskManager give one TaskManager, and getConnectivityMonitor gives the same registry as
 * getConnectivityRegistry.
 */
public class SdkCore {
    public static boolean logEnabled;
    public SdkCore() {}
    public static boolean logConfig;
    public Object initLock;
    public static android.content.Context context;
    public boolean isMaxMediated() { return false; }
    public static boolean debugMode;
    public Logger2 logger;
    public Object getMediationProvider() { return null; }
    public Object getSetting(Object a0) { return null; }
    public Object ensureInitialized() { return null; }
    public final com.applovin.impl.k4_2 connectivityRegistry = new com.applovin.impl.k4_2();
    public com.applovin.impl.k4_2 getConnectivityRegistry() { return connectivityRegistry; }
    public static boolean logLevel;
    public static boolean VERBOSE_LOGGING;
    public TaskManager getTaskScheduler() { return getTaskManager(); }
    public final AppLifecycle lifecycle = new AppLifecycle();
    public AppLifecycle getLifecycle() { return lifecycle; }
    public final AdZoneRegistry zoneRegistry = new AdZoneRegistry();
    public AdZoneRegistry getZoneRegistry() { return zoneRegistry; }
    public TaskManager getTaskManager() { return taskManager; }
    public final TaskManager taskManager = new TaskManager();
    public static void updateSettings(SdkCore sdk, org.json.JSONObject settings) { }
    public String sdkKey;
    public final TransactionBlock transactionBlock = new TransactionBlock(this);
    public TransactionBlock getTransactionBlock() { return transactionBlock; }
    public final UserTokens userTokens = new UserTokens();
    public UserTokens getUserTokens() { return userTokens; }
    public final DataCollector dataCollector = new DataCollector();
    public DataCollector getDataCollector() { return dataCollector; }
    public static boolean verboseLogging;
    public final com.applovin.impl.I2 smdSettings = new com.applovin.impl.I2();
    public com.applovin.impl.I2 getSmdSettings() { return smdSettings; }
    public final com.applovin.impl.r6_2 configManager = new com.applovin.impl.r6_2(this);
    public Object enabledAdFormats;
    public Object adUnitIdList;
    public final com.applovin.impl.S5_2 testModeManager = new com.applovin.impl.S5_2(this);
    public com.applovin.impl.S5_2 getTestModeManager() { return testModeManager; }
    public boolean isMaxEnvironment() { return false; }
    public final java.util.concurrent.atomic.AtomicBoolean consentFlowShown = new java.util.concurrent.atomic.AtomicBoolean();
    public final com.applovin.impl.i4_2 consentFlowManager = new com.applovin.impl.i4_2();
    public com.applovin.impl.i4_2 getConsentFlowManager() { return consentFlowManager; }
    public Object startInitialization(Object a0) { return null; }
    /** No activity is handed to the SDK in this app. */
    public android.app.Activity getActivity() { return null; }
    public static void completeInitialization(SdkCore sdk) { }
    public com.applovin.impl.k4_2 getConnectivityMonitor() { return connectivityRegistry; }
    public Object reset() { return null; }
    public Object initialize() { return null; }
    public int fetchAttemptCount;
    public static android.content.Context DEFAULT_CONTEXT;
    public final EventTracker eventTracker = new EventTracker();
    /** The same tracker under the name the mediation code gives it. */
    public final EventTracker eventService = eventTracker;
    public com.applovin.impl.v4_2 getPreferenceStorage() { return null; }
    public final java.util.concurrent.atomic.AtomicBoolean settingsFetchPending = new java.util.concurrent.atomic.AtomicBoolean();
    public static SdkCore instance;
    public final ImpressionManager impressionManager = new ImpressionManager();
    public ImpressionManager getImpressionManager() { return impressionManager; }
    /** A setting by key (the bundled ad objects call it W); none are set in this app. */
    public Object W(Object setting) { return getSetting(setting); }
    /** The listeners of mediated ad events (none are registered in this app). */
    public final com.applovin.impl.S3_2 listenerRegistry = new com.applovin.impl.S3_2();
    public com.applovin.impl.S3_2 getListenerRegistry() { return listenerRegistry; }
    /** Postbacks are kept here, sent nowhere. */
    public final PostbackService postbackService = new PostbackService();
    public PostbackService getPostbackService() { return postbackService; }
    public static boolean LOG_WEBVIEW;
}
