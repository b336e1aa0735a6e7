/*
 * Holds static state for a one-time setup of the g_2 instance and reports setup failures as OMSDK
 * events. initialize works only while omSdk is null. On success it sets initialized and clears
 * initializing. On any exception it sends a map with scene and message through reportError instead
 * of throwing.
 */
package app.playback.control;

import app.tracking.OmsdkPayload;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.report2.AppRuntime;
import app.backup.M_2;
import pd.A_2;
import rc.g_2;

public abstract class OmSdkManager {
    public static g_2 omSdk = null;
    public static final AtomicBoolean initializing = new AtomicBoolean(false);
    public static volatile boolean initialized = false;

    public static void reportError(HashMap<String, Object> params) {
        // Empty maps are dropped, so no event is sent without parameters.
        if (!params.isEmpty()) {
            AppRuntime.getInstance();
            AppRuntime.reportEvent("OMSDK", new OmsdkPayload(params));
        }
    }

    public static void initialize(Context context) {
        if (omSdk == null) {
            try {
                A_2.A(context);
                M_2.S("ExampleVendor2", "Name is null or empty");
                M_2.S("6.5.0.4", "Version is null or empty");
                omSdk = new g_2();
                OmSdkManager.initialized = true;
                initializing.set(false);
            } catch (Exception e) {
                HashMap p = new HashMap();
                p.put("scene", "init");
                p.put("message", e.getMessage());
                reportError(p);
            }
        }
    }
}
