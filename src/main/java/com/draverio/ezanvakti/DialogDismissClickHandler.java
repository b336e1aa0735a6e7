package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click listener implemented natively with no owner reference.
 */
public final class DialogDismissClickHandler
        implements DialogInterface.OnClickListener {

    // Implemented in native code.
    @Override
    public final native void onClick(DialogInterface dialogInterface, int whichButton);
}
