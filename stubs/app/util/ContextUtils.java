// Stand-in for app.util.ContextUtils, a Pangle (ByteDance) ad SDK internal (renamed): the screen size an image request is fitted to; only the members the bundled code calls.
package app.util;

public class ContextUtils {
    public static int memoryPolicy(android.content.Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
    public static int errorResId(android.content.Context context) { return context.getResources().getDisplayMetrics().heightPixels; }
}
