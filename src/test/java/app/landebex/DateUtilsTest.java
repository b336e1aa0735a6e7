/*
 * Checks DateUtils.parseAnyDate on three string shapes, and formatIsoDate, with a failed parse
 * giving the epoch rather than an error.
 */
package app.landebex;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

/** The server's date strings, as the times download and the content feeds hand them to DateUtils. */
public class DateUtilsTest {

    @Test
    public void parsesMillisWithSignedOffset() {
        long millis = 1_700_000_000_000L;
        // The offset is added as hours and minutes: +0230 adds 9,000,000 ms (2.5 h), and -0100
        // subtracts 3,600,000 ms.
        assertEquals(millis + 9_000_000L, DateUtils.parseAnyDate("/Date(" + millis + "+0230)/").getTime());
        assertEquals(millis - 3_600_000L, DateUtils.parseAnyDate("/Date(" + millis + "-0100)/").getTime());
    }

    @Test
    public void parsesIsoAndPlainDateTimes() {
        Date iso = DateUtils.parseAnyDate("2024-03-01T10:20:30");
        Calendar c = Calendar.getInstance();
        // The fields are read in the default time zone, so the string must be taken as local time.
        c.setTime(iso);
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(10, c.get(Calendar.HOUR_OF_DAY));
        // A space in place of the T gives the same instant.
        assertEquals(iso, DateUtils.parseAnyDate("2024-03-01 10:20:30"));
        assertEquals("2024-03-01", DateUtils.formatIsoDate(iso));
    }

    @Test
    public void malformedValuesGiveTheEpoch() {
        // A bad number inside /Date(...)/ and free text both give time 0; formatIsoDate(null)
        // gives an empty string.
        assertEquals(0L, DateUtils.parseAnyDate("/Date(abc+0100)/").getTime());
        assertEquals(0L, DateUtils.parseAnyDate("yesterday").getTime());
        assertEquals("", DateUtils.formatIsoDate(null));
    }
}
