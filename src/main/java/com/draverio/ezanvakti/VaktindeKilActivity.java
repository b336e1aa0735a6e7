/*
 * Settings screen for the "isvaktinde" reminder. A switch turns the reminder on or off and shows
 * or hides its options, two list dialogs pick a frequency and a first offset, and two checked rows
 * pick and preview a sound. Each choice is written to the shared preferences as soon as it is
 * confirmed, and the fields mirror those stored values so that refreshLabels can redraw labels and
 * checkmarks from them. Frequency and offset are kept 1-based, as stored. The open dialog works
 * with the 0-based selectedIndex, which its adapter and the shared item listener both use. Only
 * one dialog at a time is tracked, through the dialog field.
 */
package com.draverio.ezanvakti;

import time.TimeUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.draverio.ezanvakti.servisler.VaktindeKilJob;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import text.StringFormatter;

import java.util.ArrayList;

public class VaktindeKilActivity extends BasePlusActivity {

    public boolean vaktindeEnabled;
    public TextView frequencyTextView;
    public TextView offsetTextView;
    public LinearLayout detailsLayout;
    /**
     * 0 means the beep sound and 1 means beep2. For any other value refreshLabels leaves both
     * checkmarks as they are.
     */
    public int soundIndex;
    public SharedPreferences preferences;
    public OptionAdapter optionAdapter;
    /**
     * 1-based, as stored under "vaktindesiklik". refreshLabels subtracts 1 to index
     * frequencyOptions, so the valid values are 1 to 4.
     */
    public int frequencyIndex = 0;
    /**
     * 1-based, as stored under "vaktindefirst". The valid values are 1 to 6, one for each
     * offsetOptions label.
     */
    public int offsetIndex = 0;
    /**
     * The 0-based row checked in the dialog that is open. dialogAc seeds it from the stored value,
     * and the confirm handlers add 1 back before saving.
     */
    public int selectedIndex = 0;
    public ArrayList<String> frequencyOptions;
    public ArrayList<String> offsetOptions;
    public Dialog dialog;
    /**
     * Preview player for the sound rows. Each new pick stops and releases the previous player, and
     * onDestroy releases the last one.
     */
    public MediaPlayer mediaPlayer;
    public CheckedTextView sound1Check;
    public CheckedTextView sound2Check;
    /**
     * A row tap only moves the check and redraws the list. Nothing is stored until the dialog's OK
     * button is pressed.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                VaktindeKilActivity.this.selectedIndex = position;
                VaktindeKilActivity.this.optionAdapter.notifyDataSetChanged();
            } catch (Exception unused) {
            }
        }
    };

    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        try {
            dialogInterface.dismiss();
        } catch (Exception unused) {
        }
    }

    /**
     * Shows the message in a cancelable, title-less alert whose single positive button only closes
     * it. A failure to show the alert is swallowed.
     */
    public void showMessage(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The no-title feature has to be requested before the dialog is shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(true);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ummm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dismissDialog(dialogInterface, which);
            }
        });
        try {
            alertDialog.show();
        } catch (Exception unused) {
        }
    }

    /**
     * Closes without saving. The row tapped last stays in selectedIndex, but dialogAc overwrites
     * it when it opens the next dialog.
     */
    public final void onDurationCancel(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception unused) {
        }
    }

    public final void onDurationConfirm(View view) {
        try {
            // Turns the row into the stored value: the third row (index 2, built from 30) stores
            // 3. The field changes only if the write does not throw, and refreshLabels redraws
            // from it before the dialog closes.
            this.preferences.edit().putInt("vaktindesiklik", this.selectedIndex + 1).apply();
            this.frequencyIndex = this.selectedIndex + 1;
        } catch (Exception unused) {
        }
        refreshLabels();
        try {
            this.dialog.dismiss();
        } catch (Exception unused) {
        }
    }

    public final void onOffsetCancel(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception unused) {
        }
    }

    public final void onOffsetConfirm(View view) {
        try {
            // Same 0-to-1-based shift as the frequency dialog: the first row stores 1 and the
            // sixth stores 6.
            this.preferences.edit().putInt("vaktindefirst", this.selectedIndex + 1).apply();
            this.offsetIndex = this.selectedIndex + 1;
        } catch (Exception unused) {
        }
        refreshLabels();
        try {
            this.dialog.dismiss();
        } catch (Exception unused) {
        }
    }

    /**
     * Runs on each switch change once onCreate has attached the listener. MenuFragment reads the
     * stored flag on each resume to set its adapter's highlightThirty.
     */
    public final void onToggleChanged(CompoundButton button, boolean isChecked) {
        StringHelper.putBooleanApply(this.preferences, "isvaktinde", isChecked);
        this.vaktindeEnabled = isChecked;
        this.detailsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void onHelpClick(View view) {
        nedir(view);
    }

    public void nedir(View view) {
        showMessage(getString(R.string.vaktinde_aciklama));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vaktinde_kil_settings);
        // Falls back to the private "AYARLAR" file if the application's prefs cannot be reached,
        // for example when the cast to EzanVaktiApplication fails.
        try {
            this.preferences = ((EzanVaktiApplication) getApplication()).prefs;
        } catch (Exception e) {
            this.preferences = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        this.vaktindeEnabled = this.preferences.getBoolean("isvaktinde", false);
        // Defaults for a first run are the first frequency label, the second offset label and
        // sound 0.
        this.frequencyIndex = this.preferences.getInt("vaktindesiklik", 1);
        this.offsetIndex = this.preferences.getInt("vaktindefirst", 2);
        this.soundIndex = this.preferences.getInt("vaktindeses", 0);
        this.detailsLayout = (LinearLayout) findViewById(R.id.buttons_layout);
        this.frequencyOptions = new ArrayList<>();
        // Four labels, for i = 1..4, each made by formatting dinleyis1 with i*10 (10 to 40). A
        // stored frequency outside 1..4 has no label.
        for (int i = 1; i < 5; i++) {
            this.frequencyOptions.add(getString(R.string.dinleyis1, String.format("%d", i * 10)));
        }
        this.offsetOptions = new ArrayList<>();
        // Six labels for i = 1..6, built from i*10 (10 to 60) followed by the dakika string. A
        // stored vaktindefirst outside 1..6 has no label.
        for (int i = 1; i < 7; i++) {
            StringBuilder sb = new StringBuilder();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = i * 10;
            StringFormatter.appendFormatted("%d", formatArgs, sb, " ");
            this.offsetOptions.add(sb.append(getString(R.string.dakika)).toString());
        }
        if (this.vaktindeEnabled) {
            this.detailsLayout.setVisibility(View.VISIBLE);
        } else {
            this.detailsLayout.setVisibility(View.GONE);
        }
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.sw0);
        // The listener is attached only after setChecked, so restoring the stored state here does
        // not call onToggleChanged or write the flag back.
        switchCompat.setChecked(this.vaktindeEnabled);
        switchCompat.setOnCheckedChangeListener((button, isChecked) -> onToggleChanged(button, isChecked));
        this.frequencyTextView = (TextView) findViewById(R.id.tv1);
        this.offsetTextView = (TextView) findViewById(R.id.tv2);
        this.sound1Check = (CheckedTextView) findViewById(R.id.check1);
        this.sound2Check = (CheckedTextView) findViewById(R.id.check2);
        // Needs the option lists, text views and check rows set above. Called before them, it
        // would throw inside its try and set nothing.
        refreshLabels();
        findViewById(R.id.info_text).setOnClickListener(view -> onHelpClick(view));
    }

    @Override
    public void onDestroy() {
        // Frees the preview player when the screen goes away, so a sound still playing is released
        // at that point.
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void check1Click(View view) {
        // The choice is stored before any playback step runs.
        TimeUtil.putInt(this.preferences, "vaktindeses", 0);
        try {
            // Stops and releases the previous preview, so a new pick does not play over the old
            // one.
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayer player = MediaPlayer.create(this, R.raw.beep);
        this.mediaPlayer = player;
        try {
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning true marks the error as handled, so the player does not go on to
                    // call a completion listener.
                    return true;
                }
            });
        } catch (Exception unused) {
        }
        this.soundIndex = 0;
        // Redraws the checkmarks before playback starts, so the row shows as picked at once.
        refreshLabels();
        this.mediaPlayer.start();
        VaktindeKilJob.setSound(this, R.raw.beep);
    }

    public void check2Click(View view) {
        // Same steps as check1Click, with index 1 and the beep2 resource.
        TimeUtil.putInt(this.preferences, "vaktindeses", 1);
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayer player = MediaPlayer.create(this, R.raw.beep2);
        this.mediaPlayer = player;
        try {
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    return true;
                }
            });
        } catch (Exception unused) {
        }
        this.soundIndex = 1;
        refreshLabels();
        this.mediaPlayer.start();
        VaktindeKilJob.setSound(this, R.raw.beep2);
    }

    public final void refreshLabels() {
        try {
            // The checkmarks are set before the labels. An out-of-range frequencyIndex or
            // offsetIndex makes get throw; the exception is caught and printed, and any label
            // after that point is left unchanged.
            if (this.soundIndex == 0) {
                this.sound1Check.setChecked(true);
                this.sound2Check.setChecked(false);
            } else if (this.soundIndex == 1) {
                this.sound1Check.setChecked(false);
                this.sound2Check.setChecked(true);
            }
            this.frequencyTextView.setText(this.frequencyOptions.get(this.frequencyIndex - 1));
            this.offsetTextView.setText(this.offsetOptions.get(this.offsetIndex - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each option as a single-choice row whose check follows the activity's selectedIndex,
     * not ListView's own choice state.
     */
    public class OptionAdapter extends ArrayAdapter<String> {
        public ArrayList<String> items;

        public OptionAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated without a parent and reused through convertView, so each call
                // has to set the check state again.
                convertView = ((LayoutInflater) VaktindeKilActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_row_single_choice_simple, null);
            }
            String item = this.items.get(position);
            if (item != null) {
                CheckedTextView checkedTextView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
                if (VaktindeKilActivity.this.selectedIndex == position) {
                    checkedTextView.setChecked(true);
                } else {
                    checkedTextView.setChecked(false);
                }
                // A clickable CheckedTextView would take the tap itself. Turning that off lets the
                // ListView's item click listener receive it.
                checkedTextView.setClickable(false);
                checkedTextView.setText(item);
            }
            return convertView;
        }
    }

    /**
     * A tap on right_layout opens the frequency dialog and a tap on counts_layout opens the offset
     * dialog; any other view does nothing. Both dialogs use the same layout, adapter class and
     * item listener. They differ only in the list shown, how the title is handled and which
     * confirm handler runs.
     */
    public void dialogAc(View view) {
        if (view.getId() == R.id.right_layout) {
            Dialog frequencyDialog = new Dialog(this);
            this.dialog = frequencyDialog;
            frequencyDialog.setContentView(R.layout.component_list_dialog);
            ((Toolbar) this.dialog.findViewById(R.id.toolbar)).setVisibility(View.GONE);
            ((TextView) this.dialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
            ListView listView = (ListView) this.dialog.findViewById(R.id.listView);
            this.dialog.setTitle(getString(R.string.vaktindesiklik));
            // Checks the stored choice when the dialog opens: a stored frequency of 3 checks row
            // 2.
            this.selectedIndex = this.frequencyIndex - 1;
            listView.setAdapter(new OptionAdapter(this, R.layout.list_row_single_choice_simple, this.frequencyOptions));
            // Kept so that the shared item listener can redraw this dialog's list.
            this.optionAdapter = (OptionAdapter) listView.getAdapter();
            listView.setOnItemClickListener(this.itemClickListener);
            ((Button) this.dialog.findViewById(R.id.btn_cancel)).setOnClickListener(v -> onDurationCancel(v));
            ((Button) this.dialog.findViewById(R.id.btn_ok)).setOnClickListener(v -> onDurationConfirm(v));
            try {
                this.dialog.show();
            } catch (Exception unused) {
            }
        } else if (view.getId() == R.id.counts_layout) {
            Dialog offsetDialog = new Dialog(this);
            this.dialog = offsetDialog;
            // A window feature has to be requested before setContentView, so this call comes
            // first.
            offsetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.component_list_dialog);
            ((Toolbar) this.dialog.findViewById(R.id.toolbar)).setVisibility(View.GONE);
            ((TextView) this.dialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
            ListView listView = (ListView) this.dialog.findViewById(R.id.listView);
            this.selectedIndex = this.offsetIndex - 1;
            listView.setAdapter(new OptionAdapter(this, R.layout.list_row_single_choice_simple, this.offsetOptions));
            this.optionAdapter = (OptionAdapter) listView.getAdapter();
            listView.setOnItemClickListener(this.itemClickListener);
            ((Button) this.dialog.findViewById(R.id.btn_cancel)).setOnClickListener(v -> onOffsetCancel(v));
            ((Button) this.dialog.findViewById(R.id.btn_ok)).setOnClickListener(v -> onOffsetConfirm(v));
            try {
                this.dialog.show();
            } catch (Exception unused) {
            }
        }
    }
}
