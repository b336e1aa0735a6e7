/*
 * Static helpers that mostly stand alone and share state only through static fields.
 * installerPackage caches the installer lookup, and playServicesState records a failed Play
 * services setup. init joins values into a string, and debugLog builds its text through init.
 * migrateWorkDatabase moves the WorkManager database files into the no-backup directory.
 */
package api.connection;

import app.util.ReportFlags;

import ads.util.AdUtils;
import ads.util.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;

import app.ads3.AdsInitializer;

import playservices.PlayServicesApi;
import playservices.PlayServicesClient;
import playservices.PlayServicesResultHandler;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import features.PlayFeatures;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import util.Logger2;

import remoteapi.ServiceHub;

import tasks.TaskExecutor;
import tasks.TaskExecutorHolder;
import tasks.TaskImpl;

import workdb.WorkDatabasePaths;

/**
 * Miscellaneous static helpers.
 */
public abstract class CommonUtils {
    public static volatile String primaryValue = "";
    public static volatile String secondaryValue = "";
    public static volatile int playServicesState;
    public static String installerPackage;
    public static final int[] ATTRS = {2130968733, 2130968846, 2130969034, 2130969390, 2130969683, 2130969747, 2130969997};

    /**
     * Generates a concatenated string representation of an array of objects.
     * @param toStringObjs Array of objects to concatenate.
     * @return String
     */
    public static String init(Object... toStringObjs) {
        // An empty argument list gives "" instead of the trailing-space format.
        if (toStringObjs.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object toStringObj : toStringObjs) {
            // A null element becomes " null " and every element is followed by a space, so
            // init("a", null) returns "a  null  ".
            sb.append(toStringObj != null ? toStringObj.toString() : " null ");
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Starts the Play services call when Play services are available and attaches the result handlers;
     * sets the state to 2 on any error.
     */
    public static void checkPlayServices2() {
        try {
            Context context = AppContextHolder.getContext();
            PlayServicesClient client = new PlayServicesClient(context);
            PlayServicesApi api = client.api;
            Task doRead;
            // Returns 0 when Play services are available at minimum version 212800000; only then
            // is the feature call built and run.
            if (api.availability.isGooglePlayServicesAvailable(api.context, 212800000) == 0) {
                doRead = api.doRead(TaskApiCall.builder().setFeatures(PlayFeatures.FEATURES).run(new ServiceHub(api))
                        .setAutoResolveMissingFeatures(false).setMethodKey(27601).build());
            } else {
                // Otherwise AdUtils.failedTask receives an ApiException with status 17, and the
                // failure listener added below sees that result.
                doRead = AdUtils.failedTask(new ApiException(new Status(17)));
            }
            PlayServicesResultHandler handler = new PlayServicesResultHandler(client);
            // Throws ClassCastException when the task is not a TaskImpl, which the catch turns
            // into state 2.
            TaskImpl task = (TaskImpl) doRead;
            TaskExecutor executor = TaskExecutorHolder.EXECUTOR;
            // Both listeners run on the shared executor. Task results that arrive later go to
            // these listeners, not to the catch below.
            task.addSuccessListener(executor, handler).addFailureListener(executor, new AdsInitializer(0));
            return;
        } catch (Throwable th) {
            // Any Throwable raised while setting up the call marks the state as 2.
            playServicesState = 2;
            return;
        }
    }

    public static String getInstallerPackage() {
        // Looks the name up again whenever the cache is null or empty.
        if (TextUtils.isEmpty(installerPackage)) {
            installerPackage = AppContextHolder.getContext().getPackageManager().getInstallerPackageName(ReportFlags.getPackageName());
        }
        if (installerPackage == null) {
            // A null lookup result is stored as "", which TextUtils.isEmpty still treats as empty,
            // so the next call retries the lookup.
            installerPackage = "";
        }
        return installerPackage;
    }

    public static double normalizeDegrees(double input) {
        // Uses floor-based modulo to map the input into 0 up to 360. For example, -30 becomes -30
        // + 360 = 330, and 725 becomes 725 - 720 = 5.
        return input - (Math.floor(input / 360.0d) * 360.0d);
    }

    public static final void migrateWorkDatabase(Context context) {
        Map unmodifiableMap;
        // Does nothing unless the database still exists at the default database path.
        if (context.getDatabasePath("androidx.work.workdb").exists()) {
            androidx.work.Logger.get().debug(WorkDatabasePaths.TAG, "Migrating WorkDatabase to the no-backup directory");
            File databasePath = context.getDatabasePath("androidx.work.workdb");
            File file = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
            String[] strArr = WorkDatabasePaths.DATABASE_EXTRA_FILES;
            int capacity = Logger2.mapCapacity(strArr.length);
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (String str : strArr) {
                // Each source is the database path with the suffix appended, paired with the same
                // suffix on the no-backup path.
                linkedHashMap.put(new File(databasePath.getPath() + str), new File(file.getPath() + str));
            }
            if (linkedHashMap.isEmpty()) {
                unmodifiableMap = Collections.singletonMap(databasePath, file);
            } else {
                unmodifiableMap = new LinkedHashMap(linkedHashMap);
                // The main database is inserted after its extra files, and LinkedHashMap keeps
                // that order, so the extras are moved first.
                unmodifiableMap.put(databasePath, file);
            }
            for (Map.Entry entry : (Set<Map.Entry>) unmodifiableMap.entrySet()) {
                File source = (File) entry.getKey();
                File destination = (File) entry.getValue();
                if (source.exists()) {
                    if (destination.exists()) {
                        androidx.work.Logger.get().warning(WorkDatabasePaths.TAG, "Over-writing contents of ".concat(String.valueOf(destination)));
                    }
                    StringBuilder sb;
                    // A failed rename is only logged. A source that does not exist is skipped
                    // without a log line.
                    if (source.renameTo(destination)) {
                        sb = new StringBuilder("Migrated ");
                        sb.append(source);
                        sb.append(" to ");
                        sb.append(destination);
                    } else {
                        sb = new StringBuilder("Renaming ");
                        sb.append(source);
                        sb.append(" to ");
                        sb.append(destination);
                        sb.append(" failed");
                    }
                    androidx.work.Logger.get().debug(WorkDatabasePaths.TAG, sb.toString());
                }
            }
        }
    }

    /**
     * Builds a tagged message; the result is not used.
     */
    public static void debugLog(String message, String tag) {
        // The checked literal is non-empty, so this branch never returns and init always runs.
        if (TextUtils.isEmpty("PangleSDK-6504")) {
            return;
        }
        // For example, debugLog("m", "t") passes "t]-[m" to init, which returns "t]-[m ".
        init(tag + "]-[" + message);
    }
}
