// Stand-in for ResourceUtils, the Pangle (ByteDance) ad SDK's resource helper as its video seek bar uses it (renamed): a drawable by name,
// null when absent.
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceUtils {
    private ResourceUtils() {}

    public static Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }
}
