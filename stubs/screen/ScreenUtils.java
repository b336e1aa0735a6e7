// Stand-in for ScreenUtils, the dp conversion helper of the Pangle (ByteDance) ad SDK's splash views (renamed); only the members the bundled code calls.
package screen;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {}

    public static float dpToPx(int dp, Context context) {
        return display.DisplayUtils.dpToPx(dp, context);
    }
}
