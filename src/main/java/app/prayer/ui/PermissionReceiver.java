/*
 * Receives the app's permission-result broadcasts and routes each one to the PrayerTimesFragment
 * by its request code.
 */
package app.prayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class PermissionReceiver extends BroadcastReceiver {
    public final PrayerTimesFragment fragment;

    public PermissionReceiver(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // A broadcast without an action throws here and is swallowed by the catch.
            Objects.requireNonNull(action);
            if (action.equals("com.draverio.ezanvakti.permission_granted")) {
                // When granted, code 2 triggers a location request and code 1 calls the fragment's
                // pick handler; any other code, or a missing one read as -1, does nothing.
                if (intent.getIntExtra("code", -1) == 2) {
                    this.fragment.requestLocation();
                }
                if (intent.getIntExtra("code", -1) == 1) {
                    PrayerTimesFragment.invokePickListener(this.fragment);
                }
            } else if (intent.getAction().equals("com.draverio.ezanvakti.permission_not_granted") && intent.getIntExtra("code", -1) == 2 && this.fragment.secondAdapter.getCount() > 1) {
                this.fragment.secondPager.setCurrentItem(1);
            }
        } catch (Exception ignored) {
        }
    }
}
