package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click listener with a native body and no owner field.
 */
public final class DialogClickHandler
        implements DialogInterface.OnClickListener {

    // Implemented in native code.
    @Override
    public final native void onClick(DialogInterface dialogInterface, int whichButton);
}
