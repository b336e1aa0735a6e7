package com.draverio.ezanvakti;

import android.view.View;

public final class CevsenClickListener implements View.OnClickListener {
    public final CevsenOkuyanActivity activity;

    public CevsenClickListener(CevsenOkuyanActivity cevsenOkuyanActivity) {
        this.activity = cevsenOkuyanActivity;
    }

    /**
     * The body of onClick is native code, and the activity is kept for it to use.
     */
    @Override
    public final native void onClick(View view);
}
