/*
 * Shuts the reader activity's drawers on a click; closeDrawers closes every open drawer, not just
 * one side.
 */
package app.quran.ui2;

import android.view.View;

/** Closes the reader's side drawer. */
public final class CloseSideClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public CloseSideClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.activityRef().drawerLayout.closeDrawers();
    }
}
