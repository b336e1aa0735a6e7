/*
 * Initializes the tracking SDK once. It resolves an app id, loads the device id, requests the
 * advertising id and passes a TrackerConfig to Tracker.init. Success sets initialized and clears
 * failed; a thrown error sets failed, which makes isInitialized call initialize again. While
 * failed is set, it posts a single AppIdEvent carrying the app id from ReportManager.config,
 * guarded by registered.
 */
package app.sdk;

import app.ads2.AdsRuntime;

import app.io.FileStore;

import app.report.ReportManager;

import ads.util.AdUtils;
import ads.util.AppContextHolder;
import ads.util.ConfigHolder;
import ads.util.ReportUtils;

import appevents.AppIdEvent;

import loader.StringSet;

import tracker.Tracker;
import tracker.TrackerConfig;

import android.content.Context;
import android.text.TextUtils;

public final class SdkInitializer {
    public volatile boolean initialized;
    public volatile boolean failed;
    public volatile boolean registered;
    public Tracker config;

    /**
     * Synchronized, so concurrent callers wait, and a caller arriving after a success returns at
     * once.
     */
    public final synchronized void initialize() {
        if (!initialized) {
            try {
                Context context = AppContextHolder.getContext();
                StringSet stringSet = ReportUtils.stringSet;
                String config = ConfigHolder.instance.getAppId();
                if (TextUtils.isEmpty(config)) {
                    // Falls back to a stored value when ConfigHolder has no app id.
                    config = ReportUtils.readValue(Long.MAX_VALUE, "app_id");
                }
                if (TextUtils.isEmpty(config)) {
                    // With no app id the method returns before the failure handling below, so the
                    // flags stay as they were and no AppIdEvent is posted. If failed is still set,
                    // the next isInitialized call tries again.
                    return;
                }
                String deviceId = AdUtils.loadDeviceId(context);
                AdsRuntime.getInstance().getClass();
                AdsRuntime.requestAdvertisingId();

                TrackerConfig myConfig = new TrackerConfig();
                myConfig.appId = config;
                myConfig.mode = 0;
                myConfig.version = "6.5.0.4";
                // 仅模式 0、1、2 有效
                boolean validMode = false;
                // Any other mode passes a null TrackerConfig to Tracker.init.
                if (!TextUtils.isEmpty(config)) {
                    int mode = myConfig.mode;
                    boolean modeTwo = mode == 2;
                    if (modeTwo) {
                        validMode = true;
                    } else {
                        if (mode == 1) {
                            validMode = true;
                        } else {
                            if (mode == 0) {
                                validMode = true;
                            }
                        }
                    }
                }
                if (validMode) {
                    config = myConfig.appId;
                    int mode = myConfig.mode;
                    String version = myConfig.version;
                    myConfig = new TrackerConfig(config, mode, version);
                } else {
                    myConfig = null;
                }

                Tracker.init(context, myConfig, deviceId);
                // Runs after Tracker.init and copies Tracker.instance into config if config is
                // unset.
                ensureConfig();
                initialized = true;
                failed = false;
            } catch (Throwable e) {
                try {
                    failed = true;
                } catch (Throwable th2) {
                    failed = false;
                }
                initialized = false;
            }
            try {
                if (failed) {
                    String str = null;
                    FileStore builder = ReportManager.config;
                    if (builder != null) {
                        String appid = builder.appId;
                        str = appid;
                    }
                    boolean b = registered;
                    boolean appidEmpty = TextUtils.isEmpty(str);
                    // registered ensures the event is posted at most once per initializer, and
                    // only when an app id is available.
                    if (!b && !appidEmpty) {
                        AppIdEvent event = new AppIdEvent(str);
                        AppContextHolder.getBus().post(event);
                        registered = true;
                    }
                }
            } catch (Throwable th3) {
                th3.getMessage();
            }
        }
    }

    public final boolean isInitialized() {
        // Retries only after a recorded failure. When neither flag is set, it returns false
        // without calling initialize.
        if (!this.initialized && this.failed) {
            initialize();
        }
        return this.initialized;
    }

    public final void ensureConfig() {
        if (config == null) {
            config = Tracker.instance;
        }
    }
}
