package app.checklist;

import java.util.ArrayList;

/**
 * Plain mutable holder: an entry list, a position and a list of states.
 */
public final class GroupData {
    public ArrayList entries;
    /** The playlist's groups (GroupInfo): whole surahs or runs of verses. */
    public ArrayList groups;
    public int position = 0;
    public ArrayList states = new ArrayList();
}
