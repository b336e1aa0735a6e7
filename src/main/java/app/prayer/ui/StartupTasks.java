package app.prayer.ui;

import android.app.Activity;

import com.draverio.ezanvakti.FragmentHost;

/**
 * Work the times page starts for the location-based city (index 0): the host reschedules the
 * alarms for the times of the current position.
 */
public final class StartupTasks {

    public static void run(Activity activity) {
        if (activity instanceof FragmentHost)
            ((FragmentHost) activity).attachActivity(activity);
    }
}
