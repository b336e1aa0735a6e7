// Stand-in for common.AdLog, the log writer of the ad SDK that the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
package common;

import android.util.Log;

public final class AdLog {
    public static final Writer writer = new Writer();

    private AdLog() {}

    public static final class Writer {
        public void log(String message) {
            Log.d("AdLog", message);
        }
    }
}
