/*
 * Asks for confirmation in a yes/no dialog that cannot be cancelled before clearing data. Yes goes
 * to ClearAndSyncListener, which is given this click object rather than the fragment. No goes to
 * CloseDialogSecondListener.
 */
package app.amel;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AmelResetClick implements View.OnClickListener {
    public final AmelFragment host;

    public AmelResetClick(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getHostActivity());
        builder.setMessage(this.host.getString(R.string.amel_clear_question)).setCancelable(false).setPositiveButton(this.host.getString(R.string.evet), new ClearAndSyncListener(this)).setNegativeButton(this.host.getString(R.string.hayir), new CloseDialogSecondListener());
        Dialog dialog = builder.create();
        try {
            // The dialog is shown only while the host is not paused, and errors from show are
            // ignored.
            if (!this.host.paused) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }
}
