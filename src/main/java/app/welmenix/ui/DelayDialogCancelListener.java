/*
 * Runs only on cancel, so the back key or an outside tap is what commits the delay. The field's
 * text, the ms column and the label all end up holding the same number.
 */
package app.welmenix.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

/**
 * When the delay dialog is cancelled, the typed value is saved on currentWelmenix and in its welmenix
 * row.
 */
public final class DelayDialogCancelListener implements DialogInterface.OnCancelListener {

    public final WelmenixMainFragment owner;

    public final Dialog dialog;

    public final View view;

    public DelayDialogCancelListener(
            WelmenixMainFragment owner, Dialog dialog, View view
    ) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // parseInt throws NumberFormatException on empty or non-numeric text, and then nothing is
        // saved or shown.
        int ms = Integer.parseInt(
                ((TextView) this.dialog.findViewById(R.id.dateText)).getText().toString()
        );
        owner.currentWelmenix.setMs(ms);
        // The row is matched by currentWelmenix's id, and the value written is the ms just set on
        // it.
        owner.database.execSQL("UPDATE welmenix SET ms='" + owner.currentWelmenix.getMs() + "'  WHERE id='" + owner.currentWelmenix.getId() + "';");
        ((TextView) view).setText("" + ms + " ms");
    }
}
