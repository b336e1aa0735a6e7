// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): its log.
package logging;

import android.util.Log;

public class AnalyticsLog {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
