/*
 * Handles a dialog button press by requesting the storage write permission with request code 0,
 * then dismisses the dialog and ignores any error from the dismissal.
 */
package app.quran.ui2;

import android.content.DialogInterface;

import compat.PermissionRequester;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final QuranFragment reader;

    public StoragePermissionClickListener(QuranFragment player) {
        this.reader = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionRequester.request(reader.activityRef(),
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                0);
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
