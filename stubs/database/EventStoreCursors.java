// Stand-in for database.EventStoreCursors, Google datatransport's event store cursor helper (bundled copy, renamed); only the members the bundled code calls.
package database;

public class EventStoreCursors {
    /** Hands the cursor to the function and closes it after. */
    public static Object read(android.database.Cursor cursor, http.ResultHandler function) { try { return function.apply(cursor); } finally { cursor.close(); } }
}
