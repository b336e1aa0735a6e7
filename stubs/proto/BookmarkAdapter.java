// Stand-in for a renamed protobuf-lite wearable DataMap entry message, used by app/util3/AppUtils.kt.
package proto;

public class BookmarkAdapter {
    public static final BookmarkAdapter defaultInstance = new BookmarkAdapter();

    public String key = "";
    public ExitConfirmListener value;

    /** Method 5 makes a new builder. */
    public Object dynamicMethod(int method, Object arg) {
        if (method != 5) throw new UnsupportedOperationException();
        return new ShowDetailsClickListener();
    }
}
