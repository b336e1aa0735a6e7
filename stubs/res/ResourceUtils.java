// Stand-in for the Pangle SDK's resource helper (renamed by the shrinker): a string resource by name, "" when absent.
package res;

import android.content.Context;

public final class ResourceUtils {
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
