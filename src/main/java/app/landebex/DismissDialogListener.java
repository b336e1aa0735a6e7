/*
 * Forwards each dialog button click, with dialog and button, to PrayerBaseFragment.handleCancel.
 */
package app.landebex;

import android.content.DialogInterface;

public final class DismissDialogListener
        implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrayerBaseFragment.handleCancel(dialog, which);
    }
}
