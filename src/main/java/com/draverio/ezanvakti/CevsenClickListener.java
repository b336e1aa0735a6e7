package com.draverio.ezanvakti;

import android.view.View;

public final class CevsenClickListener implements View.OnClickListener {
    public final CevsenOkuyanActivity activity;

    public CevsenClickListener(CevsenOkuyanActivity cevsenOkuyanActivity) {
        this.activity = cevsenOkuyanActivity;
    }

    /**
     * The font button: opens the font size and languages dialog.
     */
    @Override
    public final void onClick(View view) {
        activity.showFontDialog(view);
    }
}
