package app.welmenix.ui;

import android.view.View;

public final class BackToMainClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public BackToMainClickListener(WelmenixMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment fragment = owner;
        // Switches back to the main welmenix and redraws the counters. A failing dismiss is ignored.
        fragment.currentWelmenix = fragment.mainWelmenix;
        fragment.refreshCounterViews();
        try { fragment.settingsDialog.dismiss(); } catch (Exception ignored) {}
    }
}
