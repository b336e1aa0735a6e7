/*
 * Hides the clicked view and then has the page fragment rebuild its menu items through
 * setupMenuItems.
 */
package app.quran.ui2;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public HideViewClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(View v) {
        reader.getClass();
        v.setVisibility(View.GONE);
        reader.setupMenuItems();
    }
}
