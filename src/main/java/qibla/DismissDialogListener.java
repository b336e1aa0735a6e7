/*
 * Closes the dialog whose button was clicked and swallows any exception the dismissal throws.
 */
package qibla;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so every button wired to this listener just closes the
     * dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss(); // Diyaloğu kapat
        } catch (Exception e) { /* Hata durumunu yok say */ }
    }
}
