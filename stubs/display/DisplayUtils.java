// Stand-in for DisplayUtils, the dp conversion helper of the Pangle (ByteDance) ad SDK's render layer (renamed); only the members the bundled code calls.
package display;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {}

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
