/*
 * Pairs a wall-clock time with the elapsed-since-boot clock, both read at construction.
 */
package app.util;

import android.os.SystemClock;

public final class TimeStamp {
    public long wallClockMillis;
    public long elapsedMillis;

    /**
     * Passing false leaves both fields at 0.
     */
    public TimeStamp(boolean now) {
        if (now) {
            this.wallClockMillis = System.currentTimeMillis();
            this.elapsedMillis = SystemClock.elapsedRealtime();
        }
    }

    public static TimeStamp now() {
        return new TimeStamp(true);
    }

    @Override
    public final String toString() {
        // Only the wall-clock millis are printed, e.g. 1234 becomes "1234".
        return String.valueOf(this.wallClockMillis);
    }
}
