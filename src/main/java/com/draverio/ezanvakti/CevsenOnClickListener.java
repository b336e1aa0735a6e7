package com.draverio.ezanvakti;

import android.view.View;

/**
 * Click handling is native; this class only holds the activity.
 */
public final class CevsenOnClickListener implements View.OnClickListener {

    public final CevsenOkuyanActivity activity;

    public CevsenOnClickListener(CevsenOkuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View view);

}
