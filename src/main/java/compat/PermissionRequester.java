package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission prompts; the result comes back in the activity's onRequestPermissionsResult. */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    /** True when the user refused before and the app should explain why it asks. */
    public static boolean shouldShowRationale(String permission, Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean explainPermission(String permission, Activity activity) {
        return shouldShowRationale(permission, activity);
    }
}
