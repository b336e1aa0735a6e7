/*
 * Toggles the fragment's editMode from a button and labels the button with the action it now
 * offers: welmenix_edit when editing is off, ok_action when it is on.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ToggleTextButtonListener implements View.OnClickListener {
    public final WelmenixMainFragment settingsFragment;

    public ToggleTextButtonListener(WelmenixMainFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        settingsFragment.getClass();
        // The clicked view must be a Button, or this cast throws.
        TextView button = (Button) view;
        int stringResId;
        WelmenixMainFragment fragment = this.settingsFragment;
        if (fragment.editMode) {
            fragment.editMode = false;
            stringResId = R.string.welmenix_edit;
        } else {
            fragment.editMode = true;
            stringResId = R.string.ok_action;
        }
        button.setText(stringResId);
        // The list is redrawn so its rows follow the new editMode value.
        fragment.listAdapter.notifyDataSetChanged();
    }
}
