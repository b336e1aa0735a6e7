// Stand-in for renamed Pangle screen size helpers, used by app/util2/SdkUtils.kt.
package app.util;

public final class ScreenUtils {
    public static int getScreenWidth(android.content.Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
    public static int getScreenHeight(android.content.Context context) { return context.getResources().getDisplayMetrics().heightPixels; }
}
