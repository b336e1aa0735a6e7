// Stand-in for a renamed protobuf-lite builder of the DataMap entry message, used by app/util3/AppUtils.kt.
package proto;

public class ShowDetailsClickListener {
    public BookmarkAdapter instance = new BookmarkAdapter();

    /** The builder owns its instance from the start, so nothing is copied. */
    public void ensureWritable() {}

    public BookmarkAdapter build() { return instance; }
}
