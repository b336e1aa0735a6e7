package app.prayer.ui;

import android.view.View;

/**
 * The last shortcut-bar button: collapses an expanded sheet (state 3) and expands it otherwise.
 */
public final class ClickListener implements View.OnClickListener {
    public final VakitFragment fragment;

    public ClickListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.sheetBehavior.setState(fragment.sheetBehavior.getState() == 3 ? 4 : 3);
    }
}
