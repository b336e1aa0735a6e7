// Stand-in for device.DeviceUtils, device helpers of the bundled AppLovin ad SDK (renamed; no served package holds
// them); only the members ads/core/SdkInitializer calls.
package device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Runs at once when already on the main thread, unless forcePost; otherwise posts to the main thread. */
    public static void runOnMainThread(Runnable runnable, boolean forcePost) {
        if (!forcePost && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
