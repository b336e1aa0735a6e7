/*
 * Delegates every click to the fragment's showSettingsDialog2, whichever view was clicked.
 */
package app.quran.ui2;

import android.view.View;

/**
 * Opens the settings dialog.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final KuranPageFragment owner;

    public ReloadClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.showSettingsDialog2();
    }
}
