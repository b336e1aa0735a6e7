package seldavo;

import android.content.DialogInterface;

import com.draverio.ezanvakti.esma.SeldaVoActivity;

/**
 * Forwards every dialog button click unchanged to SeldaVoActivity.onDialogClick.
 */
public final class EsmaDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SeldaVoActivity.onDialogClick(dialogInterface, i);
    }
}
