package model;

/** A checkable entry of the reader's translation and reciter lists. */
public class SelectItem {
    public int id;
    public String title;
    public boolean checked;
    public int languageId;
    public int order;
}
