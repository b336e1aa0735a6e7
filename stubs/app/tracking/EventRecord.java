// Stand-in for app.tracking.EventRecord, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.tracking;

public class EventRecord {
    public static Object sendLog(Object a0, Object a1, Object a2) { return null; }
    public Object session;
    public int pageCount;
}
