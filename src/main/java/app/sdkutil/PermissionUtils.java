/*
 * Both methods return ContextCompat.checkSelfPermission's result, to be compared with
 * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
package app.sdkutil;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission checks; 0 (PERMISSION_GRANTED) means granted. */
public final class PermissionUtils {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private PermissionUtils() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelf(Context context, String permission) {
        return check(context, permission);
    }
}
