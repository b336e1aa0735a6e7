/*
 * Switches the fragment's shared mainDialog to the settings layout as mode 8. It fills the layout
 * from two SharedPreferences files: a text field from "AYARLAR" and three toggles from
 * "AMELDEFTERI", each toggle defaulting to true. Then it shows the reminder time, shows the dialog
 * unless paused, and wires the save and reset buttons.
 */
package app.amel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.draverio.ezanvakti.R;

public final class SettingsClickListener implements View.OnClickListener {

    public final AmelFragment fragment;

    public SettingsClickListener(AmelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        fragment.mode = 8;
        fragment.mainDialog.setContentView(R.layout.layout_amel_setting);

        fragment.mainDialog.setOnDismissListener(fragment.cancelDismissListener);

        fragment.mainDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

        EditText edttxt = (EditText) fragment.mainDialog.findViewById(R.id.amelfav_edttxt);
        // When "amelsoru" has never been stored, the field falls back to a string resource.
        edttxt.setText(fragment.getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).getString("amelsoru", fragment.getString(R.string.sof90_sabahnamazid_sunnetid_favoriyeid_vitrid_tesbihatid_kurancuzuid)));

        SharedPreferences sp = fragment.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE);
        ToggleButton namaz = (ToggleButton) fragment.mainDialog.findViewById(R.id.tgl_namaz);
        namaz.setChecked(sp.getBoolean("namaz", true));
        ToggleButton alarm = (ToggleButton) fragment.mainDialog.findViewById(R.id.tgl_sunnet);
        alarm.setChecked(sp.getBoolean("sunnet", true));

        ToggleButton uyari = (ToggleButton) fragment.mainDialog.findViewById(R.id.uyarimodu);
        uyari.setChecked(sp.getBoolean("uyari", true));
        uyari.setOnCheckedChangeListener(fragment.menuHandler);

        // Any item of type 0 forces the namaz toggle on, and any item of type 1 forces the sunnet
        // toggle on, overriding the stored values.
        for (int j = 0; j < fragment.items.size(); j++) {
            if (fragment.items.get(j).type == 0) {
                namaz.setChecked(true);
            }
            if (fragment.items.get(j).type == 1) {
                alarm.setChecked(true);
            }
        }

        // Change listeners are attached only after every setChecked call, so setting the initial
        // states does not trigger the fragment's handlers.
        namaz.setOnCheckedChangeListener(fragment.dayCheckHandler);
        alarm.setOnCheckedChangeListener(fragment.seekHandler);

        fragment.showReminderTime();
        LinearLayout layout = (LinearLayout) fragment.mainDialog.findViewById(R.id.mode_cevsen);
        // The mode_cevsen row opens ReminderTimeClickListener to change the time shown above.
        layout.setOnClickListener(new ReminderTimeClickListener(fragment));

        try {
            // The dialog is not shown while the fragment is paused, and any exception thrown by
            // show() is ignored.
            if (!fragment.paused) {
                fragment.mainDialog.show();
            }
        } catch (Exception e) {
        }
        // Both buttons belong to the content view set at the start of this method, so wiring them
        // after show() still finds them.
        Button button = fragment.mainDialog.findViewById(R.id.btn_add_ok);
        button.setOnClickListener(new AmelSaveListener(fragment));
        button = (Button) fragment.mainDialog.findViewById(R.id.btn_add_delete_all);
        button.setOnClickListener(new AmelResetClick(fragment));
    }
}
