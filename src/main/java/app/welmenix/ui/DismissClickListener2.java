package app.welmenix.ui;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public DismissClickListener2(WelmenixMainFragment fragment) {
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
