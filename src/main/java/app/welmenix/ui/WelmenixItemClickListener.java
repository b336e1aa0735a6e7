/*
 * Handles taps on the welmenix list. In edit mode, a tap on an existing entry opens an edit dialog
 * filled from that entry, and a tap past the end calls showInfoDialog. Outside edit mode, a tap
 * selects the entry, refreshes the counter views and closes the settings dialog.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.draverio.ezanvakti.welmenix.util.DhikrItem;

public final class WelmenixItemClickListener implements AdapterView.OnItemClickListener {
    public final WelmenixMainFragment fragment;
    public WelmenixItemClickListener(WelmenixMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        if (fragment.editMode) {
            // stateCode records the tapped position before the bounds check, so it is set even
            // when the position is past the list.
            fragment.stateCode = n;
            // A position equal to or above the size, for example position 5 in a list of 5, takes
            // the showInfoDialog branch.
            if (n < fragment.welmenixList.size()) {
                // In edit mode a tap on an entry opens its edit dialog
                fragment.currentWelmenix = (DhikrItem) fragment.welmenixList.get(n);
                Dialog dialog = new Dialog(fragment.getHostActivity(), R.style.WelmenixDialog);
                dialog.setContentView(R.layout.dialog_welmenix_edit);
                dialog.setCancelable(true);
                EditText name = (EditText)dialog.findViewById(R.id.zikirismi);
                EditText rotationField = (EditText)dialog.findViewById(R.id.zikirdevir);
                EditText imameField = (EditText)dialog.findViewById(R.id.zikirim);
                EditText latinNameField = (EditText)dialog.findViewById(R.id.zikirlatin);
                EditText arabicNameField = (EditText)dialog.findViewById(R.id.zikirarap);
                name.setText(fragment.currentWelmenix.getName());
                // Concatenating with an empty string turns the values into text; a null name would
                // appear as the word null.
                rotationField.setText(fragment.currentWelmenix.getRotation() + "");
                imameField.setText(fragment.currentWelmenix.getImame() + "");
                latinNameField.setText(fragment.currentWelmenix.getLatinName() + "");
                arabicNameField.setText(fragment.currentWelmenix.getArabicName() + "");
                Button saveButton = (Button)dialog.findViewById(R.id.playerPlayButton);
                Button cancelButton = (Button)dialog.findViewById(R.id.greet_save_share);
                cancelButton.setOnClickListener(new DismissClickListener(dialog));
                try {
                    dialog.show();
                } catch (Exception ignored) {}
                // The save listener is attached after show(). It gets the fragment, whose
                // currentWelmenix already points at the tapped entry, and the dialog.
                saveButton.setOnClickListener(new SaveEntryClickListener(fragment, dialog));
            } else {
                fragment.showInfoDialog();
            }
        } else if (n < fragment.welmenixList.size()) {
            // Outside edit mode, taps past the end of the list do nothing.
            fragment.currentWelmenix = (DhikrItem) fragment.welmenixList.get(n);
            fragment.refreshCounterViews();
            try {
                // Any exception from dismissing, including one from a null settingsDialog, is
                // ignored.
                fragment.settingsDialog.dismiss();
            } catch (Exception ignored) {}
        }
    }
}
