// Stand-in for lists.EmptyList, kotlin-stdlib's empty list (bundled copy, renamed); only the members the bundled code calls.
package lists;

public class EmptyList {
    public static final java.util.List INSTANCE = java.util.Collections.EMPTY_LIST;
}
