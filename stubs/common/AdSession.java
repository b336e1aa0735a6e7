// Stand-in for common.AdSession, the session (user id, host activity) of the ad SDK that the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
package common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class AdSession {
    private static final AdSession instance = new AdSession();

    private final String userId = UUID.randomUUID().toString();
    private WeakReference<Activity> activity;

    private AdSession() {}

    public static AdSession get() {
        return instance;
    }

    /** A random id made once per process: this stand-in has no account or store to take one from. */
    public String userId() {
        return userId;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
