/*
 * Asks the user to confirm a reset in a yes/no dialog that cannot be cancelled. Yes hands the host
 * fragment to ResetCountClickListener, and no goes to CloseDialogListener.
 */
package app.amel;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AmelDeleteDialogClick implements View.OnClickListener {
    public final AmelFragment host;

    public AmelDeleteDialogClick(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getHostActivity());
        builder.setMessage(this.host.getString(R.string.amel_reset_question)).setCancelable(false).setPositiveButton(this.host.getString(R.string.evet), new ResetCountClickListener(this.host)).setNegativeButton(this.host.getString(R.string.hayir), new CloseDialogListener());
        Dialog dialog = builder.create();
        try {
            // The dialog is shown only while the host is not paused. Any exception from show is
            // swallowed, so a click during teardown does not crash.
            if (!this.host.paused) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }
}
