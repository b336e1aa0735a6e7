package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * "No" of the download question: without the database there is nothing to read, so the screen
 * closes.
 */
public final class CevsenDialogDismissListener implements DialogInterface.OnClickListener {

    public final CevsenOkuyanActivity activity;

    public CevsenDialogDismissListener(CevsenOkuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.finish();
    }

}
