package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * Closes the current info dialog and opens the add-entry dialog. The new dialog is not stored in
 * infoDialog.
 */
public final class OpenDialogClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public OpenDialogClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        try {
            // Any exception from dismiss, including infoDialog being null, is ignored.
            welmenixMainFragment.infoDialog.dismiss();
        } catch (Exception e) {
        }
        Dialog dialog = new Dialog(welmenixMainFragment.getHostActivity(), R.style.WelmenixDialog);
        dialog.setContentView(R.layout.dialog_welmenix_edit);
        dialog.setCancelable(true);
        Button saveButton = (Button) dialog.findViewById(R.id.playerPlayButton);
        ((Button) dialog.findViewById(R.id.greet_save_share)).setOnClickListener(new DialogDismissClickListener(dialog));
        try {
            dialog.show();
        } catch (Exception e2) {
        }
        // The save listener is attached after show(), so it is set even when show() failed.
        saveButton.setOnClickListener(new AddWelmenixListener(welmenixMainFragment, dialog));
    }
}
