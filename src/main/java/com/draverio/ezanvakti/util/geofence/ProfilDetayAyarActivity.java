/*
 * Lets the user edit the alert settings of one saved profile, chosen by the integer extra
 * "profileid", and stores every value in SharedPreferences under a base key with the profile id
 * appended. onCreate checks the id, picks the preferences and wires the eleven sound icons and the
 * delete button. Each onResume then runs refreshSettings, which loads every switch and duration
 * row from the preferences and attaches the change listeners. Switch handlers save their flag at
 * once and show or hide the row's controls, duration rows open a plus/minus dialog that saves on
 * each tap, and sound icons hand a key to the sound picker. Deleting marks the profile inactive,
 * queues a notice to the profile service and closes the screen.
 */
package com.draverio.ezanvakti.util.geofence;

import time.TimeUtil;

import app.landebex.AlertSoundPicker;
import app.landebex.PrayerTimes;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.ui.NormalTextView;
import com.draverio.ezanvakti.servisler.EzanProfileService;
import com.draverio.ezanvakti.util.ui.EzanTextView;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

/**
 * All state below belongs to one screen instance and is rebuilt from the intent in onCreate and
 * from the preferences in onResume.
 */
public class ProfilDetayAyarActivity extends BasePlusActivity {

    /**
     * Suffix for every preference key read or written here, e.g. 3 turns "ogleuyarionoff" into
     * "ogleuyarionoff3"; onCreate finishes the activity unless it is at least 1.
     */
    public int profileId;
    /**
     * Shown in brackets after the two section titles; an absent extra gives an empty string and so
     * the suffix "[]".
     */
    public String profileName;
    /**
     * Filled by sesClick with the stored value for the tapped icon, read through TimeUtil with a
     * default that differs per row; the picker call itself only receives the key.
     */
    public int soundValue;
    /**
     * Stored path for the tapped icon, read from the icon's base key plus "path" plus the id, or
     * an empty string when nothing is saved.
     */
    public String soundPath;
    /**
     * Set to true in onPause; nothing in this class sets it back to false.
     */
    public boolean paused = false;
    /**
     * Shared by refreshSettings and every switch handler, each of which points it at its own row's
     * icon before using it, so between calls it only holds the last row handled.
     */
    public ImageView soundIcon;
    /**
     * Shared the same way as soundIcon, but only by the six reminder rows that have a duration.
     */
    public EzanTextView durationView;

    /**
     * Created in onCreate; sesClick passes its city label to the sound dialog.
     */
    public PrayerTimes helper;
    /**
     * Builds the per-icon labels and shows the sound chooser; created in onCreate once the profile
     * id has been accepted.
     */
    public AlertSoundPicker soundManager;

    /**
     * Either the application's shared instance or, if the cast in onCreate fails, the private
     * "AYARLAR" file; every read and write in this class goes through it.
     */
    public SharedPreferences preferences;

    /**
     * One listener for all eleven sound icons; sesClick tells them apart by view id. The method
     * reference binds to this instance, so it is ready before onCreate runs.
     */
    public View.OnClickListener soundClickListener =  this::handleSoundClick;
    /**
     * Attached to the six reminder duration rows in refreshSettings; forwards the tapped view to
     * dkAyarla through onDurationClick.
     */
    public View.OnClickListener durationClickListener =  view -> {
        ProfilDetayAyarActivity.this.onDurationClick(view);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil_ayarlari);

        // The cast throws ClassCastException when the running Application is not
        // EzanVaktiApplication; the catch then opens the preferences file by name instead.
        try {
            EzanVaktiApplication ma = (EzanVaktiApplication) getApplication();
            this.preferences = ma.prefs;
        } catch (Exception ex) {
            this.preferences = getSharedPreferences("AYARLAR", Activity.MODE_PRIVATE);
        }

        Intent intent = getIntent();

        // The return is needed because finish() only asks for the activity to close; without it
        // the rest of setup would still run with no usable id.
        if (!intent.hasExtra("profileid")) {
            finish();
            return;
        }

        // getExtras() is non-null here because hasExtra just found a key; a value that is not an
        // int comes back as the default 0 and is rejected below.
        this.profileId = intent.getExtras().getInt("profileid", 0);

        // Only ids of 1 or more pass, which also rejects the 0 that getInt returns as its default.
        if (this.profileId < 1) {
            finish();
            return;
        }

        this.profileName = intent.getExtras().getString("profilename", "");
        // Both helpers take the activity as context and are created only after the id has passed
        // the checks.
        this.helper = new PrayerTimes(this);
        this.soundManager = new AlertSoundPicker(this, 0);

        ((ImageView)findViewById(R.id.imageView1)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView3)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView4)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView5)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView6)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView8)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView10)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView11)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView12)).setOnClickListener(this.soundClickListener);
        ((ImageView)findViewById(R.id.imageView13)).setOnClickListener(this.soundClickListener);

        // The tap only opens a confirmation dialog; the profile is changed only if the user
        // confirms there.
        Button deleteProfileButton = (Button) findViewById(R.id.button1);
        deleteProfileButton.setOnClickListener(view -> this.showDeleteDialog(view));
    }

    /**
     * Lets the listener field use a method reference; all the work is in sesClick.
     */
    private void handleSoundClick(View v) {
        this.sesClick(v);
    }

    /**
     * The index runs from 0 to 10 and comes from the branch order in sesClick, one value per icon.
     */
    public final String getSoundLabel(int index) {
        return this.soundManager.buildTimeLabel(index);
    }

    /**
     * Maps the tapped icon to its base key, reads that key's stored value and path into the
     * fields, then opens the sound dialog with the full key. With profileId 2 and imageView3, the
     * key becomes "ogleuyarisesi2" and the index 2. A view id that matches no branch leaves the
     * key empty and the index at 0.
     */
    public void sesClick(View v) {
        String prefKey = "";
        int promptIndex = 0;

        if (v.getId() == R.id.imageView1) {
            // The six reminder rows come first with indices 0 to 5, then the five prayer-call rows
            // with 6 to 10; the last argument of readInt is the default used when nothing is
            // stored.
            this.soundValue = TimeUtil.readInt(new StringBuilder("imsakuyarisesi"), this.profileId, this.preferences, 0);
            this.soundPath = this.preferences.getString("imsakuyarisesipath" + this.profileId, "");
            prefKey = "imsakuyarisesi" + this.profileId;
            promptIndex = 0;
        } else if (v.getId() == R.id.imageView2) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("gunesuyarisesi"), this.profileId, this.preferences, 18);
            this.soundPath = this.preferences.getString("gunesuyarisesipath" + this.profileId, "");
            prefKey = "gunesuyarisesi" + this.profileId;
            promptIndex = 1;
        } else if (v.getId() == R.id.imageView3) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("ogleuyarisesi"), this.profileId, this.preferences, 0);
            this.soundPath = this.preferences.getString("ogleuyarisesipath" + this.profileId, "");
            prefKey = "ogleuyarisesi" + this.profileId;
            promptIndex = 2;
        } else if (v.getId() == R.id.imageView4) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("ikindiuyarisesi"), this.profileId, this.preferences, 0);
            this.soundPath = this.preferences.getString("ikindiuyarisesipath" + this.profileId, "");
            prefKey = "ikindiuyarisesi" + this.profileId;
            promptIndex = 3;
        } else if (v.getId() == R.id.imageView5) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("aksamuyarisesi"), this.profileId, this.preferences, 0);
            this.soundPath = this.preferences.getString("aksamuyarisesipath" + this.profileId, "");
            prefKey = "aksamuyarisesi" + this.profileId;
            promptIndex = 4;
        } else if (v.getId() == R.id.imageView6) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("yatsiuyarisesi"), this.profileId, this.preferences, 0);
            this.soundPath = this.preferences.getString("yatsiuyarisesipath" + this.profileId, "");
            prefKey = "yatsiuyarisesi" + this.profileId;
            promptIndex = 5;
        } else if (v.getId() == R.id.imageView8) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("sabahezansesi"), this.profileId, this.preferences, 9);
            this.soundPath = this.preferences.getString("sabahezansesipath" + this.profileId, "");
            prefKey = "sabahezansesi" + this.profileId;
            promptIndex = 6;
        } else if (v.getId() == R.id.imageView10) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("ogleezansesi"), this.profileId, this.preferences, 2);
            this.soundPath = this.preferences.getString("ogleezansesipath" + this.profileId, "");
            prefKey = "ogleezansesi" + this.profileId;
            promptIndex = 7;
        } else if (v.getId() == R.id.imageView11) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("ikindiezansesi"), this.profileId, this.preferences, 2);
            this.soundPath = this.preferences.getString("ikindiezansesipath" + this.profileId, "");
            prefKey = "ikindiezansesi" + this.profileId;
            promptIndex = 8;
        } else if (v.getId() == R.id.imageView12) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("aksamezansesi"), this.profileId, this.preferences, 2);
            this.soundPath = this.preferences.getString("aksamezansesipath" + this.profileId, "");
            prefKey = "aksamezansesi" + this.profileId;
            promptIndex = 9;
        } else if (v.getId() == R.id.imageView13) {
            this.soundValue = TimeUtil.readInt(new StringBuilder("yatsiezansesi"), this.profileId, this.preferences, 2);
            this.soundPath = this.preferences.getString("yatsiezansesipath" + this.profileId, "");
            prefKey = "yatsiezansesi" + this.profileId;
            promptIndex = 10;
        }

        // Only the key, the label, the file name "AYARLAR" and the city label reach the picker;
        // soundValue and soundPath are not passed on.
        this.soundManager.showSoundDialog(prefKey, this.getSoundLabel(promptIndex), "AYARLAR", helper.city.label);
    }

    /**
     * Resolves the tapped duration row into its current value and preference key, then opens the
     * stepper dialog. The six reminder rows keep their value as text parsed here, so stored text
     * that is not a plain integer makes parseInt throw. Example: profileId 4 and textView12 with
     * nothing stored gives "30", so 30 and the key "gunesuyarisuresi4".
     */
    public void dkAyarla(View v) {
        int delaySeconds = 0;
        String prefKey = "";
        // Decides how the dialog reads and writes the value and which unit string the row shows
        // once the dialog is cancelled.
        boolean useStringPref = true;

        if (v.getId() == R.id.textView8) {
            delaySeconds = Integer.parseInt(this.preferences.getString("imsakuyarisuresi" + this.profileId, "45"));
            prefKey = "imsakuyarisuresi" + this.profileId;
        } else if (v.getId() == R.id.textView12) {
            delaySeconds = Integer.parseInt(this.preferences.getString("gunesuyarisuresi" + this.profileId, "30"));
            prefKey = "gunesuyarisuresi" + this.profileId;
        } else if (v.getId() == R.id.textView16) {
            delaySeconds = Integer.parseInt(this.preferences.getString("ogleuyarisuresi" + this.profileId, "45"));
            prefKey = "ogleuyarisuresi" + this.profileId;
        } else if (v.getId() == R.id.textView20) {
            delaySeconds = Integer.parseInt(this.preferences.getString("ikindiuyarisuresi" + this.profileId, "45"));
            prefKey = "ikindiuyarisuresi" + this.profileId;
        } else if (v.getId() == R.id.textView24) {
            delaySeconds = Integer.parseInt(this.preferences.getString("aksamuyarisuresi" + this.profileId, "45"));
            prefKey = "aksamuyarisuresi" + this.profileId;
        } else if (v.getId() == R.id.textView28) {
            delaySeconds = Integer.parseInt(this.preferences.getString("yatsiuyarisuresi" + this.profileId, "45"));
            prefKey = "yatsiuyarisuresi" + this.profileId;
        } else if (v.getId() == R.id.textView29) {
            // This row alone keeps an int, read through TimeUtil rather than parsed from text.
            delaySeconds = TimeUtil.readInt(new StringBuilder("kerahatsuresi"), this.profileId, this.preferences, 45);
            prefKey = "kerahatsuresi" + this.profileId;
            useStringPref = false;
        }

        // The cast requires every view routed here to be an EzanTextView, because the cancel
        // handler writes the new text back into it.
        this.showDurationDialog((EzanTextView) v, delaySeconds, prefKey, useStringPref);
    }

    /**
     * Rebuilds the screen from the preferences: the two titles, six reminder rows with a switch,
     * duration text and sound icon, and five prayer-call rows with a switch and icon. Everything
     * runs inside one try, so any exception, such as a bad stored number, quietly stops the rows
     * after it from being set up.
     */
    private void refreshSettings() {
        try {
            NormalTextView txtDurationTitle = (NormalTextView) findViewById(R.id.textView3);
            // The name is appended once to the text the view holds.
            String nameSuffix = "[" + this.profileName + "]";
            if (!txtDurationTitle.getText().toString().endsWith(nameSuffix)) {
                txtDurationTitle.setText(txtDurationTitle.getText().toString() + nameSuffix);
            }

            NormalTextView txtSoundTitle = (NormalTextView) findViewById(R.id.textView4);
            if (!txtSoundTitle.getText().toString().endsWith(nameSuffix)) {
                txtSoundTitle.setText(txtSoundTitle.getText().toString() + nameSuffix);
            }

            // Each row reuses the shared durationView and soundIcon fields, so the views are
            // looked up again for every row, as the handlers also do.
            this.durationView = (EzanTextView) findViewById(R.id.textView8);
            this.durationView.setOnClickListener(this.durationClickListener);
            this.soundIcon = (ImageView) findViewById(R.id.imageView1);
            final SwitchCompat imsakSwitch = (SwitchCompat) findViewById(R.id.switch2);
            // The state is restored before the listener is set, so on the first refresh this does
            // not call the handler and save the flag again. On later resumes the earlier listener
            // is still attached, but setChecked only calls it when the state really changes. This
            // row alone defaults to off.
            imsakSwitch.setChecked(this.preferences.getBoolean("imsakuyarionoff" + this.profileId, false));

            if (imsakSwitch.isChecked()) {
                this.soundIcon.setVisibility(View.VISIBLE);
                this.durationView.setVisibility(View.VISIBLE);
                // OR-ing in the underline flag changes nothing if it is already set, so repeated
                // refreshes keep one underline.
                this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // Shows the stored count with the saniye string right after it; stored "45" gives
                // "45" followed by that string, with no space.
                this.durationView.setText(String.format("%d", Integer.parseInt(this.preferences.getString("imsakuyarisuresi" + this.profileId, "45"))) + this.getString(R.string.saniye));
            } else {
                // Reminder rows hide with GONE, which removes their space from the layout; the
                // prayer-call rows below use INVISIBLE.
                this.soundIcon.setVisibility(View.GONE);
                this.durationView.setText("");
                this.durationView.setVisibility(View.GONE);
            }

            imsakSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onImsakReminderChanged(button, checked));
            this.durationView = (EzanTextView) findViewById(R.id.textView12);
            this.durationView.setOnClickListener(this.durationClickListener);
            final SwitchCompat gunesSwitch = (SwitchCompat) findViewById(R.id.switch3);
            this.soundIcon = (ImageView) findViewById(R.id.imageView2);
            // From here on every switch defaults to on when no flag is stored.
            gunesSwitch.setChecked(this.preferences.getBoolean("gunesuyarionoff" + this.profileId, true));

            if (gunesSwitch.isChecked()) {
                this.durationView.setVisibility(View.VISIBLE);
                this.soundIcon.setVisibility(View.VISIBLE);
                this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // This row's missing value falls back to "30", unlike the "45" used by the other
                // reminder rows.
                this.durationView.setText(String.format("%d", Integer.parseInt(this.preferences.getString("gunesuyarisuresi" + this.profileId, "30"))) + this.getString(R.string.saniye));
            } else {
                this.soundIcon.setVisibility(View.GONE);
                this.durationView.setText("");
                this.durationView.setVisibility(View.GONE);
            }

            gunesSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onGunesReminderChanged(button, checked));
            this.durationView = (EzanTextView) findViewById(R.id.textView16);
            this.durationView.setOnClickListener(this.durationClickListener);
            final SwitchCompat ogleSwitch = (SwitchCompat) findViewById(R.id.switch4);
            this.soundIcon = (ImageView) findViewById(R.id.imageView3);
            ogleSwitch.setChecked(this.preferences.getBoolean("ogleuyarionoff" + this.profileId, true));

            if (ogleSwitch.isChecked()) {
                this.durationView.setVisibility(View.VISIBLE);
                this.soundIcon.setVisibility(View.VISIBLE);
                this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                this.durationView.setText(String.format("%d", Integer.parseInt(this.preferences.getString("ogleuyarisuresi" + this.profileId, "45"))) + this.getString(R.string.saniye));
            } else {
                this.durationView.setVisibility(View.GONE);
                this.soundIcon.setVisibility(View.GONE);
                this.durationView.setText("");
            }

            ogleSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onOgleReminderChanged(button, checked));
            this.durationView = (EzanTextView) findViewById(R.id.textView20);
            this.durationView.setOnClickListener(this.durationClickListener);
            final SwitchCompat ikindiSwitch = (SwitchCompat) findViewById(R.id.switch5);
            this.soundIcon = (ImageView) findViewById(R.id.imageView4);
            ikindiSwitch.setChecked(this.preferences.getBoolean("ikindiuyarionoff" + this.profileId, true));

            if (ikindiSwitch.isChecked()) {
                this.durationView.setVisibility(View.VISIBLE);
                this.soundIcon.setVisibility(View.VISIBLE);
                this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                this.durationView.setText(String.format("%d", Integer.parseInt(this.preferences.getString("ikindiuyarisuresi" + this.profileId, "45"))) + this.getString(R.string.saniye));
            } else {
                this.durationView.setVisibility(View.GONE);
                this.soundIcon.setVisibility(View.GONE);
                this.durationView.setText("");
            }

            ikindiSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onIkindiReminderChanged(button, checked));
            this.durationView = (EzanTextView) findViewById(R.id.textView24);
            this.durationView.setOnClickListener(this.durationClickListener);
            final SwitchCompat aksamSwitch = (SwitchCompat) findViewById(R.id.switch6);
            this.soundIcon = (ImageView) findViewById(R.id.imageView5);
            aksamSwitch.setChecked(this.preferences.getBoolean("aksamuyarionoff" + this.profileId, true));

            if (aksamSwitch.isChecked()) {
                this.durationView.setVisibility(View.VISIBLE);
                this.soundIcon.setVisibility(View.VISIBLE);
                this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                this.durationView.setText(String.format("%d", Integer.parseInt(this.preferences.getString("aksamuyarisuresi" + this.profileId, "45"))) + this.getString(R.string.saniye));
            } else {
                this.durationView.setVisibility(View.GONE);
                this.soundIcon.setVisibility(View.GONE);
                this.durationView.setText("");
            }

            aksamSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onAksamReminderChanged(button, checked));
            this.durationView = (EzanTextView) findViewById(R.id.textView28);
            this.durationView.setOnClickListener(this.durationClickListener);
            final SwitchCompat yatsiSwitch = (SwitchCompat) findViewById(R.id.switch7);
            this.soundIcon = (ImageView) findViewById(R.id.imageView6);
            yatsiSwitch.setChecked(this.preferences.getBoolean("yatsiuyarionoff" + this.profileId, true));

            if (yatsiSwitch.isChecked()) {
                this.durationView.setVisibility(View.VISIBLE);
                this.soundIcon.setVisibility(View.VISIBLE);
                this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                this.durationView.setText(String.format("%d", Integer.parseInt(this.preferences.getString("yatsiuyarisuresi" + this.profileId, "45"))) + this.getString(R.string.saniye));
                this.durationView.setVisibility(View.VISIBLE);
                this.durationView.invalidate();
            } else {
                this.durationView.setVisibility(View.GONE);
                this.soundIcon.setVisibility(View.GONE);
                this.durationView.setText("");
            }

            yatsiSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onYatsiReminderChanged(button, checked));
            // The prayer-call rows have no duration view; only the sound icon follows the switch.
            final SwitchCompat sabahEzanSwitch = (SwitchCompat) findViewById(R.id.switch9);
            this.soundIcon = (ImageView) findViewById(R.id.imageView8);
            sabahEzanSwitch.setChecked(this.preferences.getBoolean("sabahezanonoff" + this.profileId, true));

            if (sabahEzanSwitch.isChecked()) {
                this.soundIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the row does not move when it is toggled.
                this.soundIcon.setVisibility(View.INVISIBLE);
            }

            sabahEzanSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onSabahEzanChanged(button, checked));
            final SwitchCompat ogleEzanSwitch = (SwitchCompat) findViewById(R.id.switch11);
            this.soundIcon = (ImageView) findViewById(R.id.imageView10);
            ogleEzanSwitch.setChecked(this.preferences.getBoolean("ogleezanonoff" + this.profileId, true));

            if (ogleEzanSwitch.isChecked()) {
                this.soundIcon.setVisibility(View.VISIBLE);
            } else {
                this.soundIcon.setVisibility(View.INVISIBLE);
            }

            ogleEzanSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onOgleEzanChanged(button, checked));
            final SwitchCompat ikindiEzanSwitch = (SwitchCompat) findViewById(R.id.switch12);
            this.soundIcon = (ImageView) findViewById(R.id.imageView11);
            ikindiEzanSwitch.setChecked(this.preferences.getBoolean("ikindiezanonoff" + this.profileId, true));

            if (ikindiEzanSwitch.isChecked()) {
                this.soundIcon.setVisibility(View.VISIBLE);
            } else {
                this.soundIcon.setVisibility(View.INVISIBLE);
            }

            ikindiEzanSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onIkindiEzanChanged(button, checked));
            final SwitchCompat aksamEzanSwitch = (SwitchCompat) findViewById(R.id.switch13);
            this.soundIcon = (ImageView) findViewById(R.id.imageView12);
            aksamEzanSwitch.setChecked(this.preferences.getBoolean("aksamezanonoff" + this.profileId, true));

            if (aksamEzanSwitch.isChecked()) {
                this.soundIcon.setVisibility(View.VISIBLE);
            } else {
                this.soundIcon.setVisibility(View.INVISIBLE);
            }

            aksamEzanSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onAksamEzanChanged(button, checked));
            final SwitchCompat yatsiEzanSwitch = (SwitchCompat) findViewById(R.id.switch14);
            this.soundIcon = (ImageView) findViewById(R.id.imageView13);
            yatsiEzanSwitch.setChecked(this.preferences.getBoolean("yatsiezanonoff" + this.profileId, true));

            if (yatsiEzanSwitch.isChecked()) {
                this.soundIcon.setVisibility(View.VISIBLE);
            } else {
                this.soundIcon.setVisibility(View.INVISIBLE);
            }

            yatsiEzanSwitch.setOnCheckedChangeListener((button, checked) -> ProfilDetayAyarActivity.this.onYatsiEzanChanged(button, checked));
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen comes back to the front, so values saved in dialogs or
        // elsewhere are shown again.
        this.refreshSettings();
    }

    /**
     * Target of durationClickListener; hands the tapped view to dkAyarla.
     */
    public final void onDurationClick(View v) {
        this.dkAyarla(v);
    }

    /**
     * Saves the flag with apply(), which updates the in-memory preferences at once and writes to
     * disk in the background. It then shows or hides the row as refreshSettings does, looking the
     * views up again because the shared fields may point at another row.
     */
    public final void onImsakReminderChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("imsakuyarionoff" + this.profileId, isChecked).apply();
        this.durationView = (EzanTextView)findViewById(R.id.textView8);
        this.soundIcon = (ImageView)findViewById(R.id.imageView1);

        if (isChecked) {
            this.durationView.setVisibility(View.VISIBLE);
            this.soundIcon.setVisibility(View.VISIBLE);
            this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The duration is read again from the preferences, not from the view, because hiding
            // the row cleared the view's text.
            final int delay = Integer.parseInt(this.preferences.getString("imsakuyarisuresi" + this.profileId, "45"));
            this.durationView.setText(String.format("%d", delay) + this.getString(R.string.saniye));
        } else {
            this.soundIcon.setVisibility(View.GONE);
            this.durationView.setText("");
            this.durationView.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as the imsak handler, but a missing duration falls back to "30" instead of "45".
     */
    public final void onGunesReminderChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("gunesuyarionoff" + this.profileId, isChecked).apply();
        this.durationView = (EzanTextView) findViewById(R.id.textView12);
        this.soundIcon = (ImageView) findViewById(R.id.imageView2);

        if (isChecked) {
            this.durationView.setVisibility(View.VISIBLE);
            this.soundIcon.setVisibility(View.VISIBLE);
            this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            final int delay = Integer.parseInt(this.preferences.getString("gunesuyarisuresi" + this.profileId, "30"));
            this.durationView.setText(String.format("%d", delay) + this.getString(R.string.saniye));
        } else {
            this.durationView.setVisibility(View.GONE);
            this.soundIcon.setVisibility(View.GONE);
            this.durationView.setText("");
        }
    }

    /**
     * Same steps for the "ogle" reminder row, using textView16 and imageView3.
     */
    public final void onOgleReminderChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("ogleuyarionoff" + this.profileId, isChecked).apply();
        this.durationView = (EzanTextView) findViewById(R.id.textView16);
        this.soundIcon = (ImageView) findViewById(R.id.imageView3);

        if (isChecked) {
            this.durationView.setVisibility(View.VISIBLE);
            this.soundIcon.setVisibility(View.VISIBLE);
            this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            final int delay = Integer.parseInt(this.preferences.getString("ogleuyarisuresi" + this.profileId, "45"));
            this.durationView.setText(String.format("%d", delay) + this.getString(R.string.saniye));
        } else {
            this.durationView.setVisibility(View.GONE);
            this.soundIcon.setVisibility(View.GONE);
            this.durationView.setText("");
        }
    }

    /**
     * Same steps for the "ikindi" reminder row, using textView20 and imageView4.
     */
    public final void onIkindiReminderChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("ikindiuyarionoff" + this.profileId, isChecked).apply();
        this.durationView = (EzanTextView) findViewById(R.id.textView20);
        this.soundIcon = (ImageView) findViewById(R.id.imageView4);

        if (isChecked) {
            this.durationView.setVisibility(View.VISIBLE);
            this.soundIcon.setVisibility(View.VISIBLE);
            this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            final int delay = Integer.parseInt(this.preferences.getString("ikindiuyarisuresi" + this.profileId, "45"));
            this.durationView.setText(String.format("%d", delay) + this.getString(R.string.saniye));
        } else {
            this.durationView.setVisibility(View.GONE);
            this.soundIcon.setVisibility(View.GONE);
            this.durationView.setText("");
        }
    }

    /**
     * Same steps for the "aksam" reminder row, using textView24 and imageView5.
     */
    public final void onAksamReminderChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("aksamuyarionoff" + this.profileId, isChecked).apply();
        this.durationView = (EzanTextView) findViewById(R.id.textView24);
        this.soundIcon = (ImageView) findViewById(R.id.imageView5);

        if (isChecked) {
            this.durationView.setVisibility(View.VISIBLE);
            this.soundIcon.setVisibility(View.VISIBLE);
            this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            final int delay = Integer.parseInt(this.preferences.getString("aksamuyarisuresi" + this.profileId, "45"));
            this.durationView.setText(String.format("%d", delay) + this.getString(R.string.saniye));
        } else {
            this.durationView.setVisibility(View.GONE);
            this.soundIcon.setVisibility(View.GONE);
            this.durationView.setText("");
        }
    }

    /**
     * Same steps for the "yatsi" reminder row, using textView28 and imageView6.
     */
    public final void onYatsiReminderChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("yatsiuyarionoff" + this.profileId, isChecked).apply();
        this.durationView = (EzanTextView) findViewById(R.id.textView28);
        this.soundIcon = (ImageView) findViewById(R.id.imageView6);

        if (isChecked) {
            this.durationView.setVisibility(View.VISIBLE);
            this.soundIcon.setVisibility(View.VISIBLE);
            this.durationView.setPaintFlags(this.durationView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            final int delay = Integer.parseInt(this.preferences.getString("yatsiuyarisuresi" + this.profileId, "45"));
            this.durationView.setText(String.format("%d", delay) + this.getString(R.string.saniye));
        } else {
            this.durationView.setVisibility(View.GONE);
            this.soundIcon.setVisibility(View.GONE);
            this.durationView.setText("");
        }
    }

    /**
     * Prayer-call handlers save the flag and only toggle the sound icon, using INVISIBLE as
     * refreshSettings does for these rows.
     */
    public final void onSabahEzanChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("sabahezanonoff" + this.profileId, isChecked).apply();
        this.soundIcon = (ImageView) findViewById(R.id.imageView8);
        this.soundIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same as onSabahEzanChanged for the "ogleezanonoff" key and imageView10.
     */
    public final void onOgleEzanChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("ogleezanonoff" + this.profileId, isChecked).apply();
        this.soundIcon = (ImageView) findViewById(R.id.imageView10);
        this.soundIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same pattern for the "ikindiezanonoff" key and imageView11.
     */
    public final void onIkindiEzanChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("ikindiezanonoff" + this.profileId, isChecked).apply();
        this.soundIcon = (ImageView) findViewById(R.id.imageView11);
        this.soundIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same pattern for the "aksamezanonoff" key and imageView12.
     */
    public final void onAksamEzanChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("aksamezanonoff" + this.profileId, isChecked).apply();
        this.soundIcon = (ImageView) findViewById(R.id.imageView12);
        this.soundIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same pattern for the "yatsiezanonoff" key and imageView13.
     */
    public final void onYatsiEzanChanged(CompoundButton button, boolean isChecked) {
        this.preferences.edit().putBoolean("yatsiezanonoff" + this.profileId, isChecked).apply();
        this.soundIcon = (ImageView) findViewById(R.id.imageView13);
        this.soundIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens a title-less stepper dialog that starts from the stored value; defaultDelay is used
     * only when the key is absent. The minus and plus buttons save after every tap, while the
     * tapped row's text is updated only from the cancel listener, for example when the dialog is
     * closed with the back button.
     */
    public final void showDurationDialog(final EzanTextView targetView, int defaultDelay, final String preferenceKey, final boolean storeAsString) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.durakver);

        TextView delayValue = (TextView) dialog.findViewById(R.id.textView3);
        StringBuilder currentValue = new StringBuilder();

        // Text mode reads the stored text as it is; int mode reads the key with getInt directly.
        if (storeAsString) {
            currentValue.append(this.preferences.getString(preferenceKey, "" + defaultDelay));
        } else {
            currentValue.append(this.preferences.getInt(preferenceKey, defaultDelay));
        }

        // From here on the dialog's text is the working value: each button parses it, changes it
        // and writes it back.
        delayValue.setText(currentValue.toString());

        // show() throws if the activity's window is no longer valid; the exception is ignored and
        // the listeners are still attached.
        try {
            dialog.show();
        } catch (Exception ignored) {
        }

        dialog.findViewById(R.id.button1).setOnClickListener(view -> {
            this.decreaseDuration(dialog, storeAsString, preferenceKey, view);
        });

        dialog.findViewById(R.id.button2).setOnClickListener(view -> {
            this.increaseDuration(dialog, storeAsString, preferenceKey, view);
        });

        // Only a cancel updates the row; a plain dismiss would not run this listener and would
        // leave the old text.
        dialog.setOnCancelListener(dialogInterface -> {
            this.onDurationDialogCancel(dialog, storeAsString, targetView, dialogInterface);
        });
    }

    /**
     * Lowers the value by one but never below zero, so 1 becomes 0 and 0 stays 0. The new value is
     * shown and saved right away, in the same form the row uses.
     */
    public final void decreaseDuration(Dialog dialog, boolean storeAsString, String preferenceKey, View view) {
        TextView delayValue = (TextView) dialog.findViewById(R.id.textView3);
        int delay = Integer.parseInt(delayValue.getText().toString());

        if (delay > 0) {
            --delay;
        }

        delayValue.setText(delay + "");

        if (storeAsString) {
            this.preferences.edit().putString(preferenceKey, delay + "").apply();
            return;
        }

        // Int-mode values are written through TimeUtil rather than with a direct putInt.
        TimeUtil.writeInt(this.preferences, preferenceKey, delay);
    }

    /**
     * Raises the value by one with no upper limit, e.g. 45 becomes 46, then shows and saves it the
     * same way decreaseDuration does.
     */
    public final void increaseDuration(Dialog dialog, boolean storeAsString, String preferenceKey, View view) {
        TextView delayValue = (TextView) dialog.findViewById(R.id.textView3);
        int delay = Integer.parseInt(delayValue.getText().toString()) + 1;

        delayValue.setText(delay + "");

        if (storeAsString) {
            this.preferences.edit().putString(preferenceKey, delay + "").apply();
            return;
        }

        TimeUtil.writeInt(this.preferences, preferenceKey, delay);
    }

    /**
     * Copies the dialog's final value into the tapped row. Text mode puts the saniye string right
     * after the number, e.g. 46 followed by it; int mode puts a space and then the dakika string.
     */
    public final void onDurationDialogCancel(Dialog dialog, boolean storeAsString, EzanTextView targetView, DialogInterface dialogInterface) {
        TextView delayValue = (TextView) dialog.findViewById(R.id.textView3);
        int delay = Integer.parseInt(delayValue.getText().toString());

        if (storeAsString) {
            targetView.setText(delay + getString(R.string.saniye));
            return;
        }

        targetView.setText(delay + " " + getString(R.string.dakika));
    }

    /**
     * Runs from the confirm button. It marks the profile inactive under "profile" + id +
     * "isactive" (id 3 gives "profile3isactive"), resets the shared "profileid" key to 0, queues
     * the profile-list action for EzanProfileService and closes the screen.
     */
    private void deleteProfile(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("profile" + this.profileId + "isactive", false).apply();
        // Both edits are applied before the service intent is queued, and apply() updates the
        // in-memory preferences at once.
        preferences.edit().putInt("profileid", 0).apply();

        Intent intentg = new Intent(this, EzanProfileService.class);
        intentg.setAction("com.draverio.ezanvakti.profil_listesi_degisti");
        EzanProfileService.enqueue(this, intentg);
        // The screen is asked to finish before the dialog is dismissed; the dismiss is wrapped so
        // an exception from it is ignored.
        finish();

        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Used by the cancel button; it is static because it needs nothing from the activity, and any
     * exception from dismiss is ignored.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks for confirmation before deleting. setCancelable(false) blocks the back button, so only
     * the two buttons can close the dialog.
     */
    private void showDeleteDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfilDetayAyarActivity.this);
        builder.setMessage(this.getString(R.string.bu_islem_profili_silecek));
        builder.setCancelable(false);
        builder.setPositiveButton(this.getString(R.string.evet), (dialog, which) -> {
            this.deleteProfile(dialog, which);
        });
        builder.setNegativeButton(this.getString(R.string.iptal), (dialog, which) -> {
            ProfilDetayAyarActivity.dismissDialog(dialog, which);
        });

        AlertDialog alert = builder.create();
        // The title is set on the built dialog rather than on the builder; it is set before
        // show(), so it appears with the dialog.
        alert.setTitle(getString(R.string.profili_sil));
        alert.show();
    }

}
