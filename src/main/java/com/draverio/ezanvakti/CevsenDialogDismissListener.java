package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click handling is native; this class only holds the activity.
 */
public final class CevsenDialogDismissListener implements DialogInterface.OnClickListener {

    public final CevsenOkuyanActivity activity;

    public CevsenDialogDismissListener(CevsenOkuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(DialogInterface dialog, int id);

}
