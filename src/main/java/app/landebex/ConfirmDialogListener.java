/*
 * Forwards a dialog button click to PrayerBaseFragment.handleCancelSilently, passing the dialog
 * and the clicked button unchanged.
 */
package app.landebex;

import android.content.DialogInterface;

// dialog listeners
public final class ConfirmDialogListener
        implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrayerBaseFragment.handleCancelSilently(dialog, which);
    }
}
