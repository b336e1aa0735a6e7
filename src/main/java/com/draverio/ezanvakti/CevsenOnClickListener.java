package com.draverio.ezanvakti;

import android.view.View;

/**
 * The play button: plays, pauses or resumes the shown bab.
 */
public final class CevsenOnClickListener implements View.OnClickListener {

    public final CevsenOkuyanActivity activity;

    public CevsenOnClickListener(CevsenOkuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.togglePlayback(view);
    }

}
