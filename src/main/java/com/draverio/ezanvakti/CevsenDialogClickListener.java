package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click handling is native; this class only holds the activity.
 */
public final class CevsenDialogClickListener implements DialogInterface.OnClickListener {

    public final CevsenOkuyanActivity activity;

    public CevsenDialogClickListener(CevsenOkuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(DialogInterface dialog, int id);

}
