// Stand-in for the permission helper of the auto-start library (renamed by the shrinker; not served): whether the app
// still needs the exact-alarm permission, and the request that opens the system screen granting it.
package app.autostart;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PermissionManager {
    public static final kotlin.Lazy<PermissionManager> instance = kotlin.LazyKt.lazy(PermissionManager::new);

    public boolean isPermissionRequired(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && !alarmManager.canScheduleExactAlarms();
    }

    /** Opens the system screen for this app's exact-alarm permission when it is still needed. */
    public static void requestPermission(Activity activity, boolean newTask, boolean onlyIfRequired) {
        if (onlyIfRequired && !instance.getValue().isPermissionRequired(activity)) return;
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.getPackageName()));
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
