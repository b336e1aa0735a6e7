// Stand-in for DisplayUtils, the dp conversion helper of the Pangle (ByteDance) ad SDK's native ad layouts (renamed); only the members the bundled code calls.
package viewutil;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {}

    public static int dp2px(int dp, Context context) {
        return Math.round(display.DisplayUtils.dpToPx(dp, context));
    }
}
