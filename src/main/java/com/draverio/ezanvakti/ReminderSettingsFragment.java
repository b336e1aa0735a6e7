/*
 * Edits reminder options kept in the "HATIRLATICILAR" preference file: four switches and a
 * checkbox hold on/off flags, four underlined numbers hold durations changed through a plus/minus
 * dialog, and four buttons open a sound picker. onCreateView must run first because every lookup
 * goes through rootView. onActivityCreated then finds the views, fills them from preferences and
 * only afterwards attaches listeners. Each flag change goes through saveSettings, which rewrites
 * all five flags and reschedules reminders through ReminderScheduler.
 */
package com.draverio.ezanvakti;

import time.TimeUtil;

import app.landebex.AlertSoundPicker;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.ReminderScheduler;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import java.util.Calendar;

public class ReminderSettingsFragment extends PrayerBaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set only in onCreateView; every findViewById in this class reads from it.
     */
    public View rootView;
    public PrayerTimes settingsHelper;
    /**
     * Opened in onActivityCreated on the same file saveSettings writes, so reads here see saved
     * values.
     */
    public SharedPreferences reminderPrefs;

    public SwitchCompat tehajjudSwitch, sahurSwitch, fridaySwitch, prePrayerSwitch;
    public CheckedTextView warningCheck;



    /**
     * Copies stored values into the controls, with flags defaulting to false and durations to 60,
     * 60, 120 and 90. On reload after a dialog, setChecked only notifies listeners when the state
     * changes, and the states were just saved, so no second save follows.
     */
    public final void loadSettings() {
        //isteheccut - iscuma - ispp - issahur - isuyar

        tehajjudSwitch.setChecked(reminderPrefs.getBoolean("isteheccut", false));
        prePrayerSwitch.setChecked(reminderPrefs.getBoolean("ispp", false));
        fridaySwitch.setChecked(reminderPrefs.getBoolean("iscuma", false));
        warningCheck.setChecked(reminderPrefs.getBoolean("isuyar", false));
        sahurSwitch.setChecked(reminderPrefs.getBoolean("issahur", false));

        TextView ppsure = rootView.findViewById(R.id.ppsure);
        // OR-ing the flag keeps the existing paint flags, so repeated loads do not change the
        // look.
        ppsure.setPaintFlags(ppsure.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ppsure.setText(String.format("%d", reminderPrefs.getInt("ppsure", 60)));


        TextView csure = rootView.findViewById(R.id.csure);
        csure.setPaintFlags(csure.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        csure.setText(String.format("%d", reminderPrefs.getInt("csure", 60)));

        TextView tsure = rootView.findViewById(R.id.tsure);
        tsure.setPaintFlags(tsure.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tsure.setText(String.format("%d", reminderPrefs.getInt("tsure", 120)));

        TextView ssure = rootView.findViewById(R.id.ssure);
        ssure.setPaintFlags(ssure.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ssure.setText(String.format("%d", reminderPrefs.getInt("ssure", 90)));
    }

    /**
     * Always writes all five flags from the current controls. A duration is written only when val
     * is 0 or more, under the key matching tv's id, so tv must be non-null in that case; callers
     * here pass (null, -2) to save flags only.
     */
    public final void saveSettings(TextView tv, int val) {
        Context ct = getHostContext();
        SharedPreferences settings = ct.getSharedPreferences("HATIRLATICILAR", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("isteheccut", tehajjudSwitch.isChecked());
        editor.putBoolean("ispp", prePrayerSwitch.isChecked());
        editor.putBoolean("iscuma", fridaySwitch.isChecked());
        editor.putBoolean("isuyar", warningCheck.isChecked());
        editor.putBoolean("issahur", sahurSwitch.isChecked());
        if (val > -1) {
            if (tv.getId() == R.id.ppsure) {
                editor.putInt("ppsure", val);
            }
            if (tv.getId() == R.id.csure) {
                editor.putInt("csure", val);
            }
            if (tv.getId() == R.id.tsure) {
                editor.putInt("tsure", val);
            }
            if (tv.getId() == R.id.ssure) {
                editor.putInt("ssure", val);
            }
        }

        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
        ReminderScheduler reminderScheduler = new ReminderScheduler(getHostContext());
        reminderScheduler.scheduleAll();
        Calendar c = Calendar.getInstance();
        int H = c.get(Calendar.HOUR_OF_DAY);

        // HOUR_OF_DAY runs 0 to 23, so this holds from 19:00 on: at 18:45 H is 18 and nothing
        // extra is scheduled, at 19:00 H is 19.
        if (H > 18) {
            if (prePrayerSwitch.isChecked())
                reminderScheduler.scheduleSahurWarning();
        }
    }

    /**
     * Needs rootView from onCreateView, since every view lookup goes through it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        settingsHelper = new PrayerTimes(getHostContext());

        reminderPrefs = getHostContext().getSharedPreferences("HATIRLATICILAR", Context.MODE_PRIVATE);
        sahurSwitch = rootView.findViewById(R.id.sahurSwitch);
        tehajjudSwitch = rootView.findViewById(R.id.tesajjudSwitch);
        fridaySwitch = rootView.findViewById(R.id.fridaySwitch);
        prePrayerSwitch = rootView.findViewById(R.id.prePrayerSwitch);

        warningCheck = rootView.findViewById(R.id.warningCheck);
        // Runs before the listeners are attached, so restoring states does not trigger
        // saveSettings and rescheduling.
        loadSettings();

        sahurSwitch.setOnCheckedChangeListener(this);
        tehajjudSwitch.setOnCheckedChangeListener(this);
        fridaySwitch.setOnCheckedChangeListener(this);
        prePrayerSwitch.setOnCheckedChangeListener(this);

        // A CheckedTextView does not toggle itself on click, so the state is flipped here before
        // saving.
        warningCheck.setOnClickListener(v -> {
            warningCheck.setChecked(!warningCheck.isChecked());
            saveSettings(null, -2);
        });

        TextView tsure = rootView.findViewById(R.id.tsure);
        // Each duration label opens the same dialog; onSureClick picks the preference key from the
        // view id.
        tsure.setOnClickListener(v -> onSureClick(v));

        TextView ssure = rootView.findViewById(R.id.ssure);
        ssure.setOnClickListener(v -> onSureClick(v));

        TextView ppsure = rootView.findViewById(R.id.ppsure);
        ppsure.setOnClickListener(v -> onSureClick(v));

        TextView csure = rootView.findViewById(R.id.csure);
        csure.setOnClickListener(v -> onSureClick(v));

        Button tses = rootView.findViewById(R.id.tses);
        tses.setOnClickListener(v -> sesSecClick(v));

        Button ppses = rootView.findViewById(R.id.ppses);
        ppses.setOnClickListener(v -> sesSecClick(v));

        Button cses = rootView.findViewById(R.id.cses);
        cses.setOnClickListener(v -> sesSecClick(v));

        Button sses = rootView.findViewById(R.id.sses);
        sses.setOnClickListener(v -> sesSecClick(v));
    }

    /**
     * Neither argument is used, because saveSettings reads every control itself.
     */
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        saveSettings(null, -2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hatirlatici_settings, container, false);
        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Maps the clicked id to a key and default matching loadSettings; an unmatched id leaves key
     * "" and default 0. Each plus or minus press stores its value at once, but the fragment labels
     * are only refreshed when the dialog is cancelled.
     */
    public void onSureClick(View v) {
        String prefKey = "";
        int defaultValue = 0;
        if (v.getId() == R.id.ppsure) {
            prefKey = "ppsure";
            defaultValue = 60;
        }
        if (v.getId() == R.id.csure) {
            prefKey = "csure";
            defaultValue = 60;
        }
        if (v.getId() == R.id.tsure) {
            prefKey = "tsure";
            defaultValue = 120;
        }
        if (v.getId() == R.id.ssure) {
            prefKey = "ssure";
            defaultValue = 90;
        }


        // A final copy is needed because prefKey is reassigned above and lambdas can only capture
        // effectively final locals.
        final String key = prefKey;
        Dialog d = new Dialog(getHostContext());

        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.sesdialog);
        final TextView dialogtext = d
                .findViewById(R.id.textialert);
        dialogtext.setText("" + reminderPrefs.getInt(prefKey, defaultValue));

        // A failure to show is swallowed, and the buttons are still wired below.
        try {
            d.show();
        } catch (Exception e) {

        }
        d.findViewById(R.id.dissuresec).setOnClickListener(button -> onMinusClick(d, key, button));

        d.findViewById(R.id.issuresec).setOnClickListener(button -> onPlusClick(d, key, button));


        // Cancelling saves the flags and reloads, so the changed number appears in the fragment.
        d.setOnCancelListener(this::onDialogCancel);
    }

    //sses, ppses, cses - tses
    public void sesSecClick(View v) {
        if (v == null)
            return;

        String tag = v.getId() == R.id.tses ? "tses"
                : v.getId() == R.id.ppses ? "ppses"
                : v.getId() == R.id.cses ? "cses"
                : v.getId() == R.id.sses ? "sses" : "";


        AlertSoundPicker asp = new AlertSoundPicker(getHostContext(), 0);
        // settingsHelper is created in onActivityCreated, so this needs that call to have run.
        asp.showSoundDialog(tag, "", "HATIRLATICILAR", settingsHelper.city.label);
    }

    /**
     * Reads the shown number rather than preferences and stops at zero: 5 becomes 4, 0 stays 0.
     * The result is stored at once.
     */
    public final void onMinusClick(Dialog d, String key, View button) {
        TextView alarmcaldur = d.findViewById(R.id.textialert);
        int value = Integer.parseInt(alarmcaldur.getText().toString());
        if (value > 0) {
            value--;
        }
        alarmcaldur.setText("" + value);
        TimeUtil.putInt(reminderPrefs, key, value);
    }

    /**
     * No upper bound: 120 becomes 121.
     */
    public final void onPlusClick(Dialog d, String key, View button) {
        TextView alarmcaldur = d.findViewById(R.id.textialert);
        int value = Integer.parseInt(alarmcaldur.getText().toString());
        value++;

        alarmcaldur.setText("" + value);
        TimeUtil.putInt(reminderPrefs, key, value);
    }

    /**
     * Uses -2 so the durations already stored by the plus and minus buttons are not overwritten,
     * then refreshes the labels.
     */
    public final void onDialogCancel(DialogInterface dialog) {
        saveSettings(null, -2);
        this.loadSettings();
    }
}
