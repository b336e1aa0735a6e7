/*
 * One instance can serve every shortcut-bar view; the clicked view is passed on unchanged, so
 * telling the views apart is left to menuClick.
 */
package app.prayer.ui;

import android.view.View;

/**
 * Forwards a shortcut-bar click to VakitFragment.menuClick.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final VakitFragment fragment;

    public ViewClickListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.menuClick(view);
    }
}
