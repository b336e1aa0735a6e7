/*
 * Records environment details as numbered metadata and starts background reporting work.
 * collectEnvInfo pushes app identifiers and storage paths into a_2.meta until one call completes.
 * start seeds ExtensionParser's shared context, app id and state, then schedules an upload after
 * ten seconds and two tasks on ArrayComparator's executor. Both methods read context, appId and
 * the other fields, so those must be set before calling.
 */
package app.report;

import app.io.FileStore;

import app.sdk.ExtensionParser;
import app.sdk.LanguageCodes;
import app.sdk.MenuItemClickListener;
import app.sdk.VakitLoaderThread;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.pgl.ssdk.ces.a_2;

import app.lottie.util.AnimationUtils2;

import app.util3.ArrayComparator;

public final class ReportManager {
    public static volatile ReportManager instance = null;
    /**
     * Static and shared by all instances, so once any instance finishes collecting, later calls on
     * every instance return at once.
     */
    public static boolean initialized = false;
    public Context context;
    public String tag;
    public String appId;
    public int channelId;

    public static int mode = 1;
    public static FileStore config;

    public String extraInfo;
    public final void collectEnvInfo(Context context) {
        if (initialized) {
            return;
        }
        try {
            // If any step throws, the outer catch swallows the error and initialized stays false,
            // so a later call retries from the start.
            a_2.meta(101, null, "1");
            a_2.meta(102, null, appId);
            a_2.meta(114, null, channelId);
            a_2.meta(105, null, "" + AnimationUtils2.getVersionCode(context));
            String packageName = null;
            String id = null;
            String inn = null;
            String outt = null;
            String data = null;
            // Each lookup has its own guard, so a failure blanks only that value. A null result
            // becomes an empty string, and any other result is trimmed.
            try { packageName = context.getPackageName(); } catch (Throwable ignored) {}
            a_2.meta(106, null, "" + (packageName == null ? "" : packageName.trim()));
            try { inn = context.getFilesDir().getAbsolutePath(); } catch (Throwable ignored) {}
            a_2.meta(107, null, "" + (inn == null ? "" : inn.trim()));
            try { outt = context.getApplicationInfo().sourceDir; } catch (Throwable ignored) {}
            a_2.meta(108, null, "" + (outt == null ? "" : outt.trim()));
            try { id = Environment.getExternalStorageDirectory().getAbsolutePath(); } catch (Throwable ignored) {}
            a_2.meta(109, null, "" + (id == null ? "" : id.trim()));
            try { data = Environment.getDataDirectory().getPath(); } catch (Throwable ignored) {}
            a_2.meta(110, null, "" + (data == null ? "" : data.trim()));
            a_2.meta(115, null, extraInfo);
            initialized = true;
        } catch (Throwable ignored) {}
    }

    public final void start() {
        VakitLoaderThread.init();
        if (ExtensionParser.context == null) {
            ExtensionParser.context = context;
        }
        int state = ExtensionParser.state;
        // Registration runs only when the shared state is not already 102, 200 or 202. It then
        // sets the state to 102, so a second start skips this step.
        if (state != 102 && state != 202 && state != 200) {
            System.currentTimeMillis();
            ExtensionParser.appId = appId;
            ExtensionParser.state = 102;
            ArrayComparator.execute(new MenuItemClickListener(context));
        }
        try {
            Handler r = ArrayComparator.getHandler();
            // The upload is scheduled only when a handler exists. It runs after 10000 ms with no
            // extra parameters.
            if (r != null) {
                UploadTask task = new UploadTask();
                task.context = context;
                task.action = "CZL-L1st";
                task.params = null;
                r.postDelayed(task, 10000);
            }
            // Any failure while scheduling is swallowed, so this block never throws out of start.
            ArrayComparator.execute(new QuranDbHelper(this));
            ArrayComparator.execute(new LanguageCodes());
        } catch (Throwable ignored) {}
    }
}
