// Stand-in for priorities.PriorityMap, Google datatransport's priority codes (bundled copy, renamed); only the members the bundled code calls.
package priorities;

public class PriorityMap {
    public static final android.util.SparseArray<transport.Priority> map = new android.util.SparseArray<>();
    static { map.put(0, transport.Priority.DEFAULT); map.put(1, transport.Priority.VERY_LOW); map.put(2, transport.Priority.HIGHEST); }
}
