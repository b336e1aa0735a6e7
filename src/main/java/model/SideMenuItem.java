package model;

/** A row of the reader's tajweed settings list. */
public class SideMenuItem {
    public String title;
    public String subtitle;
    public String description;
    public String rule;
    public String sampleText;
    public int color;
    public int titleColor;
}
