package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click listener that closes the dialog; it has no owner field.
 */
public final class DialogClickHandler
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        SettingsFragment.dismissDialog(dialogInterface, whichButton);
    }
}
