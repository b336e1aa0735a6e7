/*
 * Starts a load on click unless one is running.
 */
package app.quran;

import android.view.View;

public final class StartLoadClickListener implements View.OnClickListener {
    public final KhatmFragment fragment;

    public StartLoadClickListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The loading flag keeps repeated taps from starting loads that overlap.
        if (!fragment.loading) {
            fragment.load();
        }
    }
}
