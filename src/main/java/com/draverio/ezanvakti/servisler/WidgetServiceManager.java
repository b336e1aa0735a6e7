/*
 * Keeps a handle to a remote widget service and decides, per call, whether widget refreshes,
 * profile changes and close requests go out as system broadcasts to the separately installed
 * widget package or stay in-process through local broadcasts and WidgetService. The constructor
 * reads the "isongoing" preference and the install check, then builds the ServiceConnection kept
 * in a static field, so bindToWidgetService does nothing until a manager exists. Connection state
 * lives in widgetService: set on connect, nulled on disconnect, which may reschedule the worker a
 * second later. Scheduling and cancelling share the unique work name "widget_service_work", so a
 * new request replaces a pending one and closeOngoingWidget cancels it.
 */
package com.draverio.ezanvakti.servisler;

import time.TimeUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import aidl.IWidgetService;
import aidl.WidgetServiceStub;

import com.draverio.ezanvakti.DataSyncListenerService;
import com.draverio.ezanvakti.EzanVaktiApplication;

import broadcast.LocalBroadcast;

import java.lang.ref.WeakReference;

/**
 * Manages the connection to the widget service and schedules the widget worker.
 * When the external widget service app is installed, widget updates and close
 * requests are sent to it by broadcast; otherwise they are handled in-app.
 */
public class WidgetServiceManager {

    /**
     * Held weakly; each method that needs the application returns early once get() yields null.
     */
    public final WeakReference<EzanVaktiApplication> appRef;
    public final SharedPreferences prefs;

    public IWidgetService widgetService;
    /**
     * Cached at construction and refreshed only by scheduleWidgetWork; the other methods route by
     * the last cached value.
     */
    public boolean widgetAppInstalled;
    /**
     * Mirrors the "isongoing" preference (default true); re-read on disconnect, in
     * scheduleWidgetWork and in closeOngoingWidget, while refreshHandler reads only this cached
     * copy.
     */
    public boolean ongoingEnabled;

    public WidgetServiceManager(Context context) {
        this.appRef = new WeakReference<>((EzanVaktiApplication) context.getApplicationContext());
        this.prefs = ((EzanVaktiApplication) context.getApplicationContext()).prefs;
        this.widgetAppInstalled = isWidgetAppInstalled(context);
        this.ongoingEnabled = prefs.getBoolean("isongoing", true);
        initServiceConnection();
    }

    public final void initServiceConnection() {
        // Assigned to the static field, so each new manager replaces the connection that later
        // static binds use.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {
                widgetService = WidgetServiceStub.asInterface(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                widgetService = null;
                ongoingEnabled = prefs.getBoolean("isongoing", true);
                if (ongoingEnabled && prefs.getBoolean("localizedinit", false)) {
                    // Runs only when the ongoing display is on and "localizedinit" is set; the
                    // 1000 ms delay posts to the main looper rather than scheduling inside the
                    // callback.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> scheduleWidgetWork(), 1000L);
                }
            }
        };
    }

    public static ServiceConnection serviceConnection;

    /**
     * Without a constructed manager the connection is null and the bind is skipped silently.
     */
    public static void bindToWidgetService(Context context, Intent serviceIntent) {
        if (serviceConnection != null) {
            context.bindService(serviceIntent, serviceConnection, Context.BIND_IMPORTANT);
        }
    }

    public final boolean isWidgetAppInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is absent; any exception, not only that one,
            // is read as not installed.
            context.getPackageManager().getPackageInfo("com.draverio.widgetservice",
                    PackageManager.GET_SERVICES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isWidgetServiceConnected() {
        if (widgetService == null) {
            return false;
        }
        try {
            // Remote call; a RemoteException, such as from a dead service process, counts as not
            // connected.
            return widgetService.isConnected();
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Returns true if the bound widget service reports a connection
     */
    public boolean isConnected() {
        return isWidgetServiceConnected();
    }

    /**
     * Handles a profile change: restarts the widget work or broadcasts the change locally
     */
    public void onProfileChanged() {
        EzanVaktiApplication app = appRef.get();
        if (app == null) return;

        // Closing first broadcasts the close request and cancels the unique work, then a fresh
        // request is enqueued; the wear data is sent on both branches.
        if (widgetAppInstalled) {
            // External widget service app
            closeOngoingWidget();
            scheduleWidgetWork();
        } else {
            // No external widget app: notify in-app listeners
            TimeUtil.sendLocalBroadcast("com.draverio.ezanvakti.profil_degisti",
                    LocalBroadcast.getInstance(app));
        }
        DataSyncListenerService.sendWearData(app);
    }

    /**
     * Schedules the WidgetServiceWorker via WorkManager
     */
    public void scheduleWidgetWork() {
        ongoingEnabled = prefs.getBoolean("isongoing", true);
        if (!ongoingEnabled) return;
        EzanVaktiApplication app = appRef.get();
        if (app == null) return;
        widgetAppInstalled = isWidgetAppInstalled(app);
        // isExternal uses the freshly repeated install check, isForeground comes from the
        // application's debugMode, and "bolge" takes the "local" preference, defaulting to 1.
        Data inputData = new Data.Builder()
                .putBoolean("isExternal", widgetAppInstalled)
                .putBoolean("isForeground", app.debugMode)
                .putBoolean("ongoingsiyah", prefs.getBoolean("ongoingsiyah", false))
                .putBoolean("is24", prefs.getBoolean("is24", true))
                .putBoolean("ongoingtransparent", prefs.getBoolean("ongoingtransparent", true))
                .putInt("bolge", prefs.getInt("local", 1))
                .build();

        // The worker waits while the battery is low instead of running immediately.
        Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WidgetServiceWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag("widget_service_work")
                .build();

        // REPLACE cancels any pending or running work under the same name before this request
        // takes its place.
        androidx.work.WorkManager.getInstance(app)
                .beginUniqueWork("widget_service_work",
                        androidx.work.ExistingWorkPolicy.REPLACE,
                        workRequest)
                .enqueue();
    }

    /**
     * Broadcasts the close request for the ongoing widget and cancels the widget work
     */
    public void closeOngoingWidget() {
        EzanVaktiApplication app = appRef.get();
        if (app == null) return;

        ongoingEnabled = prefs.getBoolean("isongoing", true);
        Intent closeIntent = new Intent("com.draverio.ezanvakti.close_ongoing_widget");
        // Routing follows the cached install flag, which may be stale if the package changed since
        // the last scheduleWidgetWork.
        if (widgetAppInstalled) {
            app.sendBroadcast(closeIntent);
        } else {
            LocalBroadcast.getInstance(app).sendBroadcast(closeIntent);
        }
        androidx.work.WorkManager.getInstance(app)
                .cancelUniqueWork("widget_service_work");
    }

    /**
     * Updates the home screen widgets
     */
    public void updateWidgets() {
        EzanVaktiApplication app = appRef.get();
        if (app == null) return;
        if (widgetAppInstalled) {
            app.sendBroadcast(new Intent("com.draverio.ezanvakti.updatewidgets"));
        } else {
            WidgetService.sendWidgetUpdates(app);
        }
    }

    /**
     * Redraws the home-screen widgets now, after the city or the times changed; the ongoing
     * notification and the watch get the change the way a profile change reaches them.
     */
    public void update() {
        onProfileChanged();
        updateWidgets();
    }

    /**
     * Reschedules the widget work every minute while the widget service is not connected
     */
    public final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled; once such a message arrives, it re-posts itself every
            // 60000 ms whatever the outcome, so the loop continues until the message is removed.
            if (msg.what == 0) {
                // Uses the cached ongoingEnabled, so a preference change is seen only after
                // another method has re-read it.
                if (isOngoingEnabled(WidgetServiceManager.this) && !isConnected()) {
                    scheduleWidgetWork();
                }
                sendEmptyMessageDelayed(0, 60000L);
            }
        }
    };

    /**
     * Static accessors read or write the manager's fields directly with no extra checks.
     */
    public static SharedPreferences getPrefs(WidgetServiceManager manager) {
        return manager.prefs;
    }

    public static boolean isOngoingEnabled(WidgetServiceManager manager) {
        return manager.ongoingEnabled;
    }

    public static void setOngoingEnabled(WidgetServiceManager manager, boolean enabled) {
        manager.ongoingEnabled = enabled;
    }

    public static void setWidgetService(WidgetServiceManager manager, IWidgetService widgetService) {
        manager.widgetService = widgetService;
    }
}
