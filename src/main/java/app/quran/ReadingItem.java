/*
 * Plain record for one reading assignment, filled and read by other classes.
 */
package app.quran;

import java.util.Date;

public final class ReadingItem {
    public String type;
    public int number;
    public Khatm section;
    public Date startDate, endDate;
    public String text;
    public boolean checked;
}
