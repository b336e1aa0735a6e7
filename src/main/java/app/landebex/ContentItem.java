/*
 * Serializable record of public fields that callers read and write directly. toString joins title
 * and subtitle with a space, so an untouched item prints a single space.
 */
package app.landebex;

import java.io.Serializable;

public final class ContentItem implements Serializable {
    public int id;
    public String gender;
    public String title = "";
    public String note = "";
    public String subtitle = "";
    public String filePath;
    public long timestamp;
    public boolean isDone = false;
    public int prayerType;
    public int hour;
    public int minute;
    public int cityId;
    public int dayOffset;

    @Override
    public final String toString() {
        return title + " " + subtitle;
    }
}
