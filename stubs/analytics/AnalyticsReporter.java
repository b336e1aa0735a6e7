// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the HMS analytics reporter; events are dropped.
package analytics;

import android.content.Context;

import java.util.Map;

public class AnalyticsReporter {
    private static final AnalyticsReporter instance = new AnalyticsReporter();

    public static AnalyticsReporter getInstance() {
        return instance;
    }

    public static String formatVersion(String version) {
        return version;
    }

    public static void onEvent(Context context, String event, Map params) {
    }
}
