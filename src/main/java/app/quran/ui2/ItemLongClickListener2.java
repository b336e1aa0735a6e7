/*
 * Forwards a long press to verseLongClickListener with null views and zero arguments. Returning
 * false leaves the press unconsumed, so a normal click may follow.
 */
package app.quran.ui2;

import android.view.View;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final QuranFragment reader;

    public ItemLongClickListener2(QuranFragment reader) {
        this.reader = reader;
    }

    @Override
    public final boolean onLongClick(View v) {
        QuranFragment ref = reader;
        ref.getClass();
        ((KuranPageFragment) ref).verseLongClickListener.onItemLongClick(null, null, 0, 0L);
        return false;
    }
}
