package model;

import java.util.Date;

/** A named bookmark with the time it was saved. */
public class Bookmark {
    public String name;
    /** The bookmarked page, when the name is a page number. */
    public int number;
    public Date date;
}
