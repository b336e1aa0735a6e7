/*
 * Holds a prayer time, name and index. A new instance means no prayer: index 99, an empty name,
 * and a date at twice the current epoch milliseconds, later than any real time.
 */
package app.landebex;

import java.util.Date;

public final class NextPrayer {

    public final Date nextPrayerDate;
    public String nextPrayerName;
    public int nextPrayerIndex;

    public NextPrayer(){
        super();
        nextPrayerDate = new Date(new Date().getTime() * 2);
        nextPrayerName = "";
        nextPrayerIndex = 99;
    }

    public final Date getNextPrayerDate() {
        return nextPrayerDate;
    }

    public final int getNextPrayerIndex() {
        return nextPrayerIndex;
    }

}
