// Stand-in for app.arrays.ArrayUtils, kotlin-stdlib's collection helpers (bundled copy, renamed); only the members the bundled code calls.
package app.arrays;

public class ArrayUtils {
    public static Object onlyOf(java.util.List list) { if (list.size() != 1) throw new IllegalArgumentException("List has " + list.size() + " elements."); return list.get(0); }
    public static Object firstOf(Iterable items) { java.util.Iterator it = items.iterator(); if (!it.hasNext()) throw new java.util.NoSuchElementException("Collection is empty."); return it.next(); }
}
