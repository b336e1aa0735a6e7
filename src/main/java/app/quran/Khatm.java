package app.quran;

import java.util.Date;

/**
 * One group khatm as the server lists it. setted and readed are the shares (0..1) of its parts
 * taken and read; privateCode is empty for public khatms.
 */
public final class Khatm {
    public int id;
    public int number;
    public String name;
    public String link;
    public String description;
    public String privateCode;
    public Date creationDate;
    public int sharedUserCount;
    public double setted;
    public double readed;
    public boolean checked;
    public boolean expanded;
}
