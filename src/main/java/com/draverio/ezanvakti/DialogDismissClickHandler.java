package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click listener that closes the dialog, ignoring failures, with no owner reference.
 */
public final class DialogDismissClickHandler
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        SettingsFragment.dismissSafely(dialogInterface, whichButton);
    }
}
