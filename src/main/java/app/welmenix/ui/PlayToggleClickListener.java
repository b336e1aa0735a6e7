package app.welmenix.ui;

import android.view.View;

import com.draverio.ezanvakti.R;

public final class PlayToggleClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public PlayToggleClickListener(WelmenixMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment fragment = owner;
        // When autoAdvance is set, sync stops with errors ignored, the flag clears and the play icon
        // returns. Otherwise the timer panel opens.
        if (fragment.autoAdvance) {
            try { fragment.syncService.stop(); } catch (Exception ignored) {}
            fragment.autoAdvance = false;
            fragment.fab.setImageResource(R.drawable.sync_play);
            fragment.progressArc.setNonSyncMode();
        } else {
            fragment.showTimerPanel();
        }
    }
}
