/*
 * Forwards each dialog button click, with its dialog and button, to
 * PrayerBaseFragment.handleCancelQuietly.
 */
package app.landebex;

import android.content.DialogInterface;

public final class CancelDialogListener
        implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrayerBaseFragment.handleCancelQuietly(dialog, which);
    }
}
