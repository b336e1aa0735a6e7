/*
 * Converts a Date to an Instant at the same epoch millisecond.
 */
package time;

import java.time.Instant;

import java.util.Date;

public abstract class DateInstants {
    public static Instant toInstant(Date date) {
        return Instant.ofEpochMilli(date.getTime());
    }
}
