/*
 * Abstract base for API clients. The constructor keeps a weak reference to the activity and calls
 * initialize. initialize stores the application context, callback, config and level, resolves the
 * default app id and starts a shared component. When AppIdUtils reports support and
 * DismissListener's state is still UNCHECKED, it also starts an update check on its own thread.
 * request builds a parameter map for one call and reports it through ReportHelper. It then
 * creates, on first use, a process-wide handler thread shared through ClickListener's static
 * fields, posts a RequestTask to it and returns the task of a fresh DatabaseProvider at once.
 * Subclasses supply only getApiType.
 */
package api.request;

import ads.util.AdUtils;

import api.connection.ApiMarker;

import app.backup.SdkUtils;

import app.region.RegionDetector;

import app.quran.proto.ValueUtils;

import app.template.AppUtils;

import async.DatabaseProvider;

import logging.DebugLog;

import platform.PropertyUtils;

import report.ReportHelper;

import sdkutil.AppIdUtils;
import sdkutil.BitmapGradientDrawable;
import sdkutil.DismissListener;

import transport.ClickListener;
import transport.MainPagerAdapter;
import transport.SecondaryPageListener;

import update.UpdateCheckTask;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class ApiClient {
    /**
     * Weak, so the client does not keep the activity alive; only the constructor sets it.
     */
    public final WeakReference activityRef;
    public Context appContext;
    public ApiMarker callback;
    public ClickListener requestManager;
    public ValueUtils config;
    public String defaultAppId;
    /**
     * Created with an empty string in initialize, so request uses appId until something sets a
     * non-empty countryCode.
     */
    public RegionDetector appIdOverride;
    public String lastTransId;
    public int apiLevel;
    /**
     * Starts equal to defaultAppId; request uses it whenever appIdOverride.countryCode is empty.
     */
    public String appId;

    /**
     * A null activity throws NullPointerException before any field is set.
     */
    public ApiClient(Activity p_context, ApiMarker p_callback, ValueUtils config, int apiLevel) {
        if (p_context == null) {
            throw new NullPointerException("Null activity is not permitted.");
        } else {
            this.activityRef = new WeakReference(p_context);
            this.initialize(p_context, p_callback, config, apiLevel);
        }
    }

    public abstract int getApiType();

    public int getApiLevel() {
        return this.apiLevel;
    }

    /**
     * Later calls reset appId to the default and replace appIdOverride, dropping any override set
     * before.
     */
    public final void initialize(Context p_context, ApiMarker p_callback, ValueUtils config, int apiLevel) {
        // Keeps the application context rather than the activity, so this reference can outlive
        // the activity.
        this.appContext = p_context.getApplicationContext();
        this.callback = p_callback;
        this.config = config;
        this.defaultAppId = AppIdUtils.getAppId(p_context);
        this.appId = this.defaultAppId;
        this.appIdOverride = new RegionDetector("");
        this.apiLevel = apiLevel;
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }

        BitmapGradientDrawable.getInstance(p_context).start();

        // The early return below only skips the update check, because every field is already set
        // by then.
        if (AppIdUtils.isSupported(p_context)) {
            // Only the UNCHECKED state starts a new check; any other state logs and returns.
            if (UpdateCheckState.UNCHECKED != DismissListener.getInstance().state) {
                DebugLog.info("AvailableUtil", "asyncCheckHmsUpdateInfo, not need to check");
                return;
            }

            UpdateCheckTask checkTask = new UpdateCheckTask(p_context);
            // Runs on a separate thread, so initialize, and with it the constructor, does not wait
            // for the check.
            Thread checkThread = new Thread(checkTask, "Thread-asyncCheckHmsV3UpdateInfo");
            checkThread.start();
        }
    }

    /**
     * Returns before the request runs; the posted RequestTask and the returned task share one
     * DatabaseProvider.
     */
    public AppUtils request(MainPagerAdapter p_dataPage) {
        String appIdToUse;
        // Example: a countryCode of "" sends appId; a non-empty countryCode is sent as the app id
        // instead.
        if (TextUtils.isEmpty(this.appIdOverride.countryCode)) {
            appIdToUse = this.appId;
        } else {
            appIdToUse = this.appIdOverride.countryCode;
        }

        Context context = this.appContext;
        String apiName = p_dataPage.apiName;
        String transactionId = p_dataPage.transactionId;
        String version = String.valueOf(this.getApiLevel());
        HashMap params = AdUtils.buildApiParams(context, apiName);

        params.put("appid", appIdToUse);
        // A caller-supplied transaction id is kept; only a null or empty one is replaced by an id
        // built from the app id and API name.
        params.put("transId", TextUtils.isEmpty(transactionId) ? SdkUtils.createTransactionId(appIdToUse, apiName) : transactionId);
        params.put("direction", "req");

        // Example: apiLevel 5 becomes "5" before ReportHelper.formatVersion turns it into the
        // reported value.
        if (!TextUtils.isEmpty(version)) {
            params.put("version", ReportHelper.formatVersion(version));
        }
        // The second argument is an empty default for the system property lookup.
        params.put("phoneType", PropertyUtils.getSystemProperty("ro.logsystem.usertype", ""));
        ReportHelper.getInstance();
        ReportHelper.report(context, "HMS_SDK_BASE_API_CALLED", params);
        // The field check skips locking after this client's first call. The null check on the
        // static instance under ClickListener.lock means one handler thread is created for all
        // clients.
        if (this.requestManager == null) {
            synchronized (ClickListener.lock) {
                if (ClickListener.instance == null) {
                    HandlerThread threader = new HandlerThread("RequestManager");
                    threader.start();
                    Looper looper = threader.getLooper();
                    ClickListener manager = new ClickListener();
                    // The handler and the instance are set together inside the lock; the code
                    // below reads the handler directly.
                    ClickListener.handler = new Handler(looper, manager);
                    ClickListener.instance = manager;
                }
            }
            this.requestManager = ClickListener.instance;
        }

        // The same DatabaseProvider goes into the pending request and supplies the returned task,
        // which links the posted work to the caller.
        DatabaseProvider taskSource = new DatabaseProvider();
        SecondaryPageListener pendingRequest = new SecondaryPageListener(p_dataPage, taskSource);
        Handler requestHandler = ClickListener.handler;
        RequestTask requestTask = new RequestTask(this, pendingRequest);
        // Every post goes to the one RequestManager looper, so requests from all clients run one
        // at a time in posting order.
        requestHandler.post(requestTask);
        return taskSource.task;
    }
}
