// Stand-in for app.arrays.EmptyLists, kotlin-stdlib's empty list (bundled copy, renamed); only the members the bundled code calls.
package app.arrays;

public class EmptyLists {
    public static final java.util.List EMPTY = java.util.Collections.EMPTY_LIST;
}
