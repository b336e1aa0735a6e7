// Stand-in for PagerTouchListener, an encoded item read from a DataInput, an internal of the bundled ad SDKs (renamed; used by app/quran/proto/ValueUtils.kt).
package pager;

public class PagerTouchListener {
    public static final PagerTouchListener EMPTY = new PagerTouchListener();
    public static String format(String a0) { return a0.replace(' ', '_').replace('/', '_'); }
}
