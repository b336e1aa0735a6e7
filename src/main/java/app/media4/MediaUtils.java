/*
 * Holds static media helpers for progress, time display and fullscreen mode. It turns a playback
 * position into a clamped percentage and a millisecond duration into a "MM:SS" label. It also
 * applies system UI visibility flags to a view, choosing the flag set by the SDK level read once
 * at class load.
 */
package app.media4;

import android.os.Build;
import android.view.ViewGroup;

public abstract class MediaUtils {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static int percent(long position, long duration) {
        // Yields 0 for a zero or negative duration and clamps to 0..100; position 30000 of
        // duration 120000 gives 25, and position past the end gives 100.
        return Math.min(Math.max(0, duration > 0 ? (int)(100.0 * (position * 1.0 / duration)) : 0), 100);
    }

    public static String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();
        // Minutes are not wrapped into hours, so 6000000 ms formats as "100:00"; 125000 ms gives
        // minute 2, second 5, "02:05".
        long minute = duration / 60000;
        long second = (duration % 3600000 % 60000) / 1000;
        if (minute < 10) {
            if (minute <= 0) {
                sb.append("00");
            } else {
                sb.append(0);
                sb.append(minute);
            }
        } else {
            sb.append(minute);
        }
        sb.append(":");
        if (second < 10) {
            if (second <= 0) {
                sb.append("00");
            } else {
                sb.append(0);
                sb.append(second);
            }
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    public static void setFullscreen(ViewGroup viewGroup, boolean isFullscreen) {
        // A null view group is ignored, with no flags changed.
        if (viewGroup == null) {
            return;
        }
        int visibility;
        // Leaving fullscreen clears all flags; older SDK levels get smaller flag sets than the
        // immersive one below.
        if (!isFullscreen) {
            visibility = 0;
        } else if (sdkVersion >= 19) {
            // immersive sticky: hides status and navigation bars with a stable layout
            visibility = 3846;
        } else if (sdkVersion >= 16) {
            visibility = 5;
        } else {
            visibility = 1;
        }
        viewGroup.setSystemUiVisibility(visibility);
    }
}
