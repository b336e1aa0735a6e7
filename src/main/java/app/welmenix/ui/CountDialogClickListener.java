/*
 * Opens a small dialog that shows the current entry's getMs() value as 40 sp text. Its two buttons
 * get a DecrementClickListener and an IncrementClickListener, both given the dialog. Cancelling
 * the dialog hands the fragment, the dialog and the tapped view to DelayDialogCancelListener.
 */
package app.welmenix.ui;

import android.util.TypedValue;
import android.app.Dialog;
import android.view.View;

import com.draverio.ezanvakti.R;
import android.widget.TextView;

public final class CountDialogClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public CountDialogClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        Dialog dialog = new Dialog(welmenixMainFragment.getHostActivity());
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_delay_count);
        TextView countText = (TextView) dialog.findViewById(R.id.dateText);
        countText.setText(welmenixMainFragment.currentWelmenix.getMs()+"");
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0f);
        // A failed show() is swallowed, and the buttons and cancel listener are wired anyway.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        dialog.findViewById(R.id.playerPlayButton).setOnClickListener(new DecrementClickListener(dialog));
        dialog.findViewById(R.id.greet_save_share).setOnClickListener(new IncrementClickListener(dialog));
        dialog.setOnCancelListener(new DelayDialogCancelListener(welmenixMainFragment, dialog, v));
    }
}
