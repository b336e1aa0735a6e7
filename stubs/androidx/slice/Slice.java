// Stand-in for androidx.slice.Slice (slice-core is not served on this mirror): an item tree of a slice.
package androidx.slice;

public class Slice {
    private final SliceItem[] items;

    public Slice(SliceItem... items) {
        this.items = items;
    }

    public SliceItem[] getItemArray() {
        return items;
    }
}
