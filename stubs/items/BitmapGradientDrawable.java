// Stand-in for BitmapGradientDrawable, an internal of the bundled ad SDKs (renamed; used by app/quran/proto/ValueUtils.kt): an item of width, height, name and document id.
package items;

import pager.PagerTouchListener;

public final class BitmapGradientDrawable extends PagerTouchListener {
    public final int width;
    public final int height;
    public final String name;
    public final String documentId;

    public BitmapGradientDrawable(int width, int height, String name, String documentId) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.documentId = documentId;
    }
}
