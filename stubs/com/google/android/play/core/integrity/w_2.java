// Stand-in for a shrunk helper class that the bundled reactive-stream copies use (name as in the app's code): L rethrows fatal errors.
package com.google.android.play.core.integrity;

public final class w_2 {
    private w_2() {
    }

    /** Rethrows errors no caller may swallow (VM errors, linkage errors). */
    public static void L(Throwable t) {
        if (t instanceof VirtualMachineError) throw (VirtualMachineError) t;
        if (t instanceof LinkageError) throw (LinkageError) t;
    }

    /** True for the ad types that play full screen with a countdown (rewarded and full-screen video). */
    public static boolean B(String adType) {
        return "rewarded_video".equals(adType) || "fullscreen_interstitial_ad".equals(adType);
    }

    /** True for a hardware bitmap config (API 26 and up). */
    public static boolean O(android.graphics.Bitmap.Config config) {
        return android.os.Build.VERSION.SDK_INT >= 26 && config == android.graphics.Bitmap.Config.HARDWARE;
    }
}
