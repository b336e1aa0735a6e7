/*
 * Tracking item ordered by a millisecond offset, with a parser for hour:minute:second strings.
 */
package tracking;

import android.text.TextUtils;

public final class TimeOffsetTrack extends TrackingItem implements Comparable {

    public long offsetMillis;

    /**
     * Integer hours and minutes and decimal seconds become milliseconds. Empty input, a part count
     * other than three, or an unparsable part gives Integer.MIN_VALUE. Example: "01:02:03.5" gives
     * 3600000 + 120000 + 3500 = 3723500.
     */
    public static int parseOffset(String offset) {
        if (!TextUtils.isEmpty(offset)) {
            String[] split = offset.split(":");
            if (split.length == 3) {
                float millis;
                float seconds;
                try {
                    int hours = Integer.parseInt(split[0]) * 3600000;
                    millis = Integer.parseInt(split[1]) * 60000 + hours;
                    seconds = Float.parseFloat(split[2]);
                } catch (Throwable unused) {
                    return Integer.MIN_VALUE;
                }
                // The sum is computed in float and truncated by the int cast, so fractional
                // milliseconds are dropped.
                return (int) (seconds * 1000.0f + millis);
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * A null other sorts this item after it; otherwise items sort ascending by offsetMillis.
     */
    @Override
    public final int compareTo(Object obj) {
        TimeOffsetTrack other = (TimeOffsetTrack) obj;
        if (other == null) {
            return 1;
        }
        if (this.offsetMillis > other.offsetMillis) {
            return 1;
        }
        return this.offsetMillis < other.offsetMillis ? -1 : 0;
    }

    public TimeOffsetTrack(String url, Boolean retryable) {
        super(url, retryable);
    }

}
