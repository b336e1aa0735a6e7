// Stand-in for ItemWrapper, an internal of the bundled ad SDKs (renamed; used by app/quran/proto/ValueUtils.kt): wraps an item read with tag C.
package items;

import pager.PagerTouchListener;

public final class ItemWrapper extends PagerTouchListener {
    public final PagerTouchListener item;

    public ItemWrapper(PagerTouchListener item) {
        this.item = item;
    }
}
