package app.amel;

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
        builder.setMessage(this.host.getString(2132017352)).setCancelable(false).setPositiveButton(this.host.getString(2132017661), new ClearAndSyncListener(this)).setNegativeButton(this.host.getString(2132017834), new CloseDialogSecondListener());
        Dialog dialog = builder.create();
        try {
            if (!this.host.paused) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }
}
