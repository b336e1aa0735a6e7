// Stand-in for androidx.slice.SliceItem (slice-core is not served on this mirror): one item of a slice,
// with its format, hints and, for "slice" and "action" items, its sub-slice; text, int, image and action
// items also carry their value (CharSequence, Integer, IconCompat, PendingIntent).
package androidx.slice;

import java.util.Arrays;

public class SliceItem {
    private final String format;
    private final String[] hints;
    private final Slice slice;
    private final Object value;

    public SliceItem(String format, String[] hints, Slice slice) {
        this(format, hints, slice, null);
    }

    public SliceItem(String format, String[] hints, Slice slice, Object value) {
        this.format = format;
        this.hints = hints;
        this.slice = slice;
        this.value = value;
    }

    public String getFormat() {
        return format;
    }

    public boolean hasHint(String hint) {
        return Arrays.asList(hints).contains(hint);
    }

    public Slice getSlice() {
        return slice;
    }

    public CharSequence getText() {
        return (CharSequence) value;
    }

    public int getInt() {
        return (Integer) value;
    }

    public androidx.core.graphics.drawable.IconCompat getIcon() {
        return (androidx.core.graphics.drawable.IconCompat) value;
    }

    public android.app.PendingIntent getAction() {
        return (android.app.PendingIntent) value;
    }
}
