package app.checklist;

/**
 * A plain mutable record of a group's title, index, child count, type id and flags.
 */
public final class GroupInfo {
    public int childCount = 0;
    public int flags = 0;
    public int groupIndex = 0;
    public String title = "";
    public int typeId = 0;
}
