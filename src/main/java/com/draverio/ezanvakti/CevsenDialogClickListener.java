package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * "Yes" of the download question: closes it and starts the download (handler message 0).
 */
public final class CevsenDialogClickListener implements DialogInterface.OnClickListener {

    public final CevsenOkuyanActivity activity;

    public CevsenDialogClickListener(CevsenOkuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.handler.sendEmptyMessage(0);
    }

}
