// Stand-in for app.arrays.EmptyMaps, kotlin-stdlib's empty map (bundled copy, renamed); only the members the bundled code calls.
package app.arrays;

public class EmptyMaps {
    public static final java.util.Map EMPTY = java.util.Collections.EMPTY_MAP;
}
