/*
 * Handles toolbar clicks on the list fragment. Item id 0 opens a non-cancelable confirmation
 * dialog: yes clears the history through ClearHistoryClickListener, and no goes to
 * CancelDialogListener.
 */
package app.welmenix.ui;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.draverio.ezanvakti.R;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final WelmenixListFragment owner;

    public MenuItemClickListener(WelmenixListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getHostActivity());
            builder.setMessage(owner.getString(R.string.str_clear_list))
                    .setCancelable(false)
                    .setPositiveButton(owner.getString(R.string.str_yes), new ClearHistoryClickListener(owner))
                    .setNegativeButton(owner.getString(R.string.str_no), new CancelDialogListener());

            // The title is set on the created dialog and repeats the same string used as the
            // message.
            AlertDialog alert = builder.create();
            alert.setTitle(owner.getString(R.string.str_clear_list));
            // If show() throws, the exception is swallowed and no dialog appears.
            try {
                alert.show();
            } catch (Exception ignored) {
            }
        }

        // Every click is reported as handled, including ids other than 0.
        return true;
    }
}
