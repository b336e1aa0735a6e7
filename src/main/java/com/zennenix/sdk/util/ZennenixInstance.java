/*
 * Process-wide singleton that holds the SDK's shared state. That state is the context, the start
 * intent and the parameters parsed from it, the init model cached from shared preferences, a
 * template-visible flag and a persisted device ID. Construction injects SharedPreferences and the
 * qx serializer from the base component. setContext must come before setIntent, getParams,
 * getState and haveNetworkConnection, since those read the context. setContext also loads or
 * creates the device ID.
 */
package com.zennenix.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennenix.sdk.di.component.ZennenixSdkComponent;
import com.zennenix.sdk.model.ZennenixAPIParams;
import com.zennenix.sdk.model.ZennenixInitModel;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import unnamed.qx;
import unnamed.rl;

public class ZennenixInstance {

    /**
     * volatile lets the double-checked lock in sharedInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ZennenixInstance instance = null;

    private Intent intent;
    private Context context;
    private ZennenixAPIParams params;

    /**
     * Static and set through setContext. getUniqueID returns null until a non-null context has
     * been given.
     */
    private static String uniqueID = null;
    private static final String TAG = "ZennenixInstance";

    protected String lastPushedTemplate;

    private ZennenixInitModel initParams;

    /**
     * A boxed Boolean, so setDidTemplateVisible can store null and unboxing callers would then
     * throw.
     */
    private Boolean didTemplateVisible = false;

    @Inject
    SharedPreferences mSharedPreferences;

    @Inject
    qx mGson;

    private ZennenixInstance() {
        // The base component must already exist when sharedInstance is first called.
        ZennenixSdkComponent.getBaseComponent().inject(this);
    }

    public static ZennenixInstance sharedInstance() {
        if(instance == null) {
            // The second null check stops two threads that both saw null from each creating an
            // instance.
            synchronized(Object.class) {
                if (instance == null) {
                    instance = new ZennenixInstance();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Boolean getDidTemplateVisible() {
        return didTemplateVisible;
    }

    /**
     * Loads "ZENNENIX_INIT_MODEL" once and caches it. When the value is missing or empty, or rl is
     * thrown, null is returned and the read is retried on the next call.
     */
    public ZennenixInitModel getInitParams() {
        if (initParams == null) {
            try {
                // The default "" makes a missing key behave like an empty value, so nothing is
                // parsed and null is returned.
                if (!mSharedPreferences.getString("ZENNENIX_INIT_MODEL", "").isEmpty()) {
                    initParams = mGson.a(mSharedPreferences.getString("ZENNENIX_INIT_MODEL", ""), ZennenixInitModel.class);
                }
            } catch (rl e) {
                e.printStackTrace();
            }
        }
        return initParams;
    }

    public Intent getIntent() {
        return intent;
    }

    public ZennenixAPIParams getParams() {
        // Before setIntent runs, params is null and each call parses the current intent again
        // without caching the result.
        if (params == null) {
            return ZennenixAPIParams.loadParams(intent, context);
        } else {
            return params;
        }
    }

    /**
     * Only processes named after this package count. The first with foreground importance gives
     * foreground and the first with background importance gives background. A list with no such
     * match gives service, and a null list gives unknown.
     */
    public ZennenixConstant.ZennenixState getState() {
        final ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        final List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l != null) {
            final String packageName = context.getPackageName();
            for (final ActivityManager.RunningAppProcessInfo info : l) {
                // A matching process with any other importance, such as visible, is passed over,
                // so it ends in the service result.
                if (info.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        info.processName.equals(packageName)) {
                    return ZennenixConstant.ZennenixState.ZennenixStateForeground;
                } else if (info.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND &&
                        info.processName.equals(packageName)) {
                    return ZennenixConstant.ZennenixState.ZennenixStateBackground;
                }
            }
            return ZennenixConstant.ZennenixState.ZennenixStateService;
        }
        return ZennenixConstant.ZennenixState.ZennenixStateUnknown;
    }

    public static String getUniqueID() {
        return uniqueID;
    }

    /**
     * Reads the context through the singleton rather than this instance's field, though the two
     * are the same object.
     */
    public boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        if (sharedInstance().getContext() == null)
            return false;

        ConnectivityManager cm =
                (ConnectivityManager) sharedInstance().getContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Only the active network's type is checked, so an active network of another type returns
        // false.
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                haveConnectedWifi = true;
            else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * The ID lives in a private preference file named after its own key. On first run a random
     * UUID is stored with apply, which writes asynchronously. Later calls skip the preferences
     * because the static field is already set.
     */
    private static synchronized String getRandomUUID(Context context){
        String PREF_UNIQUE_ID = "ZENNENIX_UNIQUE_SP_ID";
        if (uniqueID == null) {

            SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID,
                    Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);

            // The stored value keeps UUID.toString's lowercase form. Only the in-memory copy is
            // upper-cased.
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.apply();
            }
        }
        // The assignment also writes the upper-cased value back into the static field.
        return uniqueID = uniqueID.toUpperCase(Locale.ENGLISH);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
        // Parses right away with the current context, so setContext must run first.
        setParams(ZennenixAPIParams.loadParams(this.intent, context));
    }

    private void setParams(ZennenixAPIParams params) {
        this.params = params;
    }

    public void setDidTemplateVisible(Boolean didTemplateVisible) {
        this.didTemplateVisible = didTemplateVisible;
    }

    public void setInitParams(ZennenixInitModel initParams) {
        this.initParams = initParams;
    }

    public void setContext(Context context) {
        this.context = context;
        if (context != null) {
            // A null context leaves any earlier ID in place.
            uniqueID = getRandomUUID(context);
        }
    }
}
