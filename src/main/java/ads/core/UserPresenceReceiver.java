/*
 * Forwards screen broadcasts to a UserPresenceHandler. Screen off is forwarded directly, while
 * user present, sent when the device is unlocked, is forwarded only if the process's current
 * importance shows it in the foreground or visible.
 */
package ads.core;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.applovin.impl.J1_2;

public final class UserPresenceReceiver extends BroadcastReceiver {
    public final UserPresenceHandler handler;

    public UserPresenceReceiver(UserPresenceHandler handler) {
        this.handler = handler;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.USER_PRESENT".equals(action)) {
            int[] iArr = J1_2.A;
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // A failure is logged and not rethrown, so the importance check below still runs on
            // whatever the object holds.
            try {
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
            } catch (Throwable th) {
                Logger2.error("Utils", "Exception thrown while getting memory state.", th);
            }
            // 100 and 200 match ActivityManager's IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE;
            // any other state, such as a cached or background process, drops the unlock event.
            int i = runningAppProcessInfo.importance;
            // Only react while the app is in the foreground or visible
            if (i == 100 || i == 200) {
                UserPresenceHandler.onUserPresent(this.handler);
                return;
            }
            return;
        }
        // Screen off is forwarded regardless of process importance; other actions are ignored.
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            UserPresenceHandler.onScreenOff(this.handler);
        }
    }
}
