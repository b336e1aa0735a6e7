/*
 * Shows one masjid's detail screen, with its prayer times, announcements, events and contact, plus
 * admin tools for settings, custom times, offsets, invitations and paired screens. Calls to
 * MasjidApi or PrayerService run on plain threads or CompletableFuture. Each result comes back as
 * a numbered Message to resultHandler, which then touches the views on the thread that created the
 * activity. The shared Masjid object is the state all parts read and write: the dialogs and
 * PresetSelectionListener change its fields in place, and saveSettings or the custom-time save
 * sends them to the server. role decides which controls appear: above 0 unlocks the add and delete
 * tools, and above 1 unlocks the settings panel.
 */
package com.draverio.ezanvakti.masjid;

import com.draverio.ezanvakti.R;
import app.user.UserData;

import app.masjid.Admin;
import app.masjid.MasjidApi;
import app.masjid.Masjid;
import app.masjid.TitledItem;
import app.masjid.MasjidInformation;

import app.landebex.IntPair;
import app.landebex.DateUtils;
import app.landebex.AlarmConfig;
import app.landebex.CityLookup;
import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.landebex.UpdateTimes;
import app.landebex.ContentItem;
import app.landebex.LandebexRepository;
import app.landebex.AppHelper;
import app.landebex.PrayerService;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.text.DateFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import time.TimeZones;

import org.json.JSONObject;

import v4.CityEntry;
import v4.CalcMethod;

import app.util5.AppUtils;

public class MasjitDeailActivity extends BasePlusActivity {

    /**
     * Access level of the current user for this masjid. onCreate sets it from masjid.userRole, and
     * loadMasjidDetails replaces it with the matching admin entry after a successful load. Above 0
     * shows the add and delete controls and hides the exit button; above 1 also allows the
     * settings panel to open.
     */
    public int role = 0;

    public TextView name;

    /**
     * The masjid being shown and edited. A successful reload replaces the whole object
     * (loadMasjidDetails, and the failure paths of saveTimes and resetTimes), so code must read
     * this field each time rather than keep an older reference.
     */
    public Masjid masjid;

    public TextView fajrTime;
    public MasjidApi masjidService;
    /**
     * Today's times that the custom-time range checks compare against and that
     * MasjidVakitListesiView draws. refreshVakitList sets it, either by computing it locally or
     * through loadAuthorityTimes on a worker thread.
     */
    public UpdateTimes pt;

    /**
     * Time zone ID picked in the settings spinner. Only refreshTimesSection and its spinner
     * listener write it, and saveSettings copies it into masjid.timeZone.
     */
    public String timeZoneID;
    /**
     * Result of the background city lookup in fetchCityInfoAsync. PlaceAdapter reads it for the
     * first row's subtitle, and PresetSelectionListener reads it when row 0 is chosen. It is
     * written from a worker thread, so it may still be null, or hold an earlier result, when those
     * readers run.
     */
    public AlarmConfig alarmConfig;

    /**
     * Holds the times list view. refreshVakitList and handler code 3 clear and refill it, and for
     * role above 1 a click on it toggles the settings panel.
     */
    public LinearLayout basePanel;
    public LinearLayout extraContainer;
    /**
     * Container for masjid.informations rows, filled by refreshAnnouncementsSection.
     */
    public LinearLayout lv_duyuru;
    /**
     * Container for masjid.announcements rows, filled by refreshEventsSection.
     */
    public LinearLayout lv_etkinlik;
    /**
     * Holds the contact text appended by refreshInfoSection; initUI clears it before each append.
     */
    public LinearLayout lv_info;
    /**
     * Admin settings panel. addTimeListener opens and closes it, and a successful save (code 9)
     * closes it.
     */
    public LinearLayout settings;
    /**
     * Main menu button. fab1 adds an event, fab2 an announcement, fab3 a screen and fab4 sends an
     * invite. fab4 is shown for every role, so its visibility doubles as the menu's open state.
     */
    public FloatingActionButton fab;
    public AppCompatSpinner spin_timezone;
    public AppCompatSpinner spin_settings;
    public ExtendedFloatingActionButton fab1;
    public ExtendedFloatingActionButton fab2;
    public ExtendedFloatingActionButton fab3;
    public ExtendedFloatingActionButton fab4;
    /**
     * Shows masjid.userNotificationEnabled; a tap goes through toggleActive and only flips once
     * the server agrees.
     */
    public CheckedTextView cb_aktif;
    public TextView sunriseTime;
    public TextView dhuhrTime;
    public TextView asrTime;
    public TextView maghribTime;
    public UserData userData;
    /**
     * Kept so that the invite reply (code 12) can close the dialog that started it.
     */
    public Dialog inviteDialog;
    /**
     * Copied from the "notification" intent extra; after every successful load it is written over
     * masjid.userNotificationEnabled.
     */
    public boolean fromNotification;
    /**
     * Suggestions for the add-event dialog. Index 0 is a placeholder item, so spinner positions
     * match list indices and position 0 fills nothing.
     */
    public ArrayList<ContentItem> contacts = new ArrayList<>();

    /**
     * Toggles the settings panel. Anyone can close it, but opening needs role above 1. Opening
     * first rebuilds the panel with refreshTimesSection, which also sets timeZoneID before
     * saveSettings can read it.
     */
    public View.OnClickListener addTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (settings.getVisibility() == View.VISIBLE) {
                settings.setVisibility(View.GONE);
            } else if (role > 1) {
                refreshTimesSection();
                settings.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Opens a small counter dialog for one prayer offset. The button's tag (0 for fajr up to 5 for
     * isha, set in showOffsetsDialog) picks the masjid offset field to write. The value is taken
     * only when the dialog is cancelled by back or an outside touch. Example: the fajr button
     * shows 3, minus is tapped twice and the dialog is cancelled, so masjid.offsetFajr becomes 1
     * and the button reads 1.
     */
    public View.OnClickListener adjustOffsetsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button being edited; its text seeds the counter and is replaced with the new
            // value when the counter closes.
            final Button b = (Button) view;
            Dialog d = new Dialog(MasjitDeailActivity.this);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.dialog_delay_count);
            // The counter starts from the button text, which matches the masjid field after every
            // earlier edit, so repeated edits build on the latest value.
            TextView txt = (TextView) d.findViewById(R.id.dateText);
            txt.setText("" + b.getText().toString());
            // show is skipped once the activity is destroyed, and any exception from showing is
            // swallowed; the listeners below are attached either way.
            try {
                if (!destroyed) {
                    d.show();
                }
            } catch (Exception e) {
            }
            // In this layout playerPlayButton is minus and greet_save_share is plus. Both parse
            // the current text, so it must stay a plain integer.
            d.findViewById(R.id.playerPlayButton).setOnClickListener(v -> decrement(txt, v));
            d.findViewById(R.id.greet_save_share).setOnClickListener(v -> increment(txt, v));

            // The tag was set from an int, so toString gives digits that parse back to 0 to 5; any
            // other tag writes no field but still updates the button text.
            d.setOnCancelListener(dialog -> {
                final int val = Integer.parseInt(txt.getText().toString());
                if (Integer.parseInt(b.getTag()
                        .toString()) == 0)
                    masjid.offsetFajr = val;
                if (Integer.parseInt(b.getTag()
                        .toString()) == 1)
                    masjid.offsetSunrise = val;
                if (Integer.parseInt(b.getTag()
                        .toString()) == 2)
                    masjid.offsetDhuhr = val;
                if (Integer.parseInt(b.getTag()
                        .toString()) == 3)
                    masjid.offsetAsr = val;
                if (Integer.parseInt(b.getTag()
                        .toString()) == 4)
                    masjid.offsetMaghrib = val;
                if (Integer.parseInt(b.getTag()
                        .toString()) == 5)
                    masjid.offsetIsha = val;
                b.setText("" + val);
            });
        }

        // No bound is applied, so the offset can go negative or grow without limit.
        public void decrement(TextView txt, View v) {
            final int val = Integer.parseInt(txt.getText().toString());
            txt.setText("" + (val - 1));
        }

        public void increment(TextView txt, View v) {
            final int val = Integer.parseInt(txt.getText().toString());
            txt.setText("" + (val + 1));
        }
    };

    /**
     * Main-thread endpoint for all background work. It is built with the no-argument Handler
     * constructor in a field initialiser, so it is bound to the looper of the thread that creates
     * the activity. Codes: 1/2 load done or failed, 3 authority times ready, 4/5 event or
     * announcement deleted, 6/7 announcement or event added, 8 screen paired, 9 masjid updated, 10
     * custom times saved, 11 notification toggled, 12 invite reply, 13 left masjid. Cases that
     * break rather than return fall through to initUI and redraw the whole screen.
     */
    public final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    hideProgress();
                    break;
                case 2:
                    hideProgress();
                    Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    basePanel.removeAllViews();
                    // Built here rather than in loadAuthorityTimes because that method runs off
                    // the main thread.
                    basePanel.addView(new MasjidVakitListesiView(MasjitDeailActivity.this, masjid, pt, masjid.customTimes));
                    return;
                case 4:
                    // msg.obj is the Boolean from deleteEvent. The list is redrawn either way, and
                    // after a failure it still holds the item, since deleteEvent removes it only
                    // on success.
                    if (!(Boolean) msg.obj) {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    }
                    refreshEventsSection();
                    return;
                case 5:
                    // Same as code 4, but for announcements deleted by deleteAnnouncement.
                    if (!(Boolean) msg.obj) {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    }
                    refreshAnnouncementsSection();
                    return;
                case 6: {
                    // arg1 is 0 on success and 1 on failure, as set by addAnnouncement. On failure
                    // the dialog is left alone and the list is not redrawn.
                    Dialog d1 = (Dialog) msg.obj;
                    if (msg.arg1 > 0) {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (d1 != null && d1.isShowing()) {
                        d1.dismiss();
                    }
                    refreshAnnouncementsSection();
                    return;
                }
                case 7: {
                    // Same handling as code 6, but for events added by addEvent.
                    Dialog d2 = (Dialog) msg.obj;
                    if (msg.arg1 > 0) {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (d2 != null && d2.isShowing()) {
                        d2.dismiss();
                    }
                    refreshEventsSection();
                    return;
                }
                case 8: {
                    Dialog d = (Dialog) msg.obj;
                    // arg1 is 0 or less on success, matching pairWithCode, which sets 0 when the
                    // reply parses as true.
                    if (msg.arg1 <= 0) {
                        Toast.makeText(MasjitDeailActivity.this, "Device succesfully added to your masjid.", Toast.LENGTH_SHORT).show();
                        if (d != null && d.isShowing()) {
                            d.dismiss();
                        }
                    } else {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 9:
                    hideProgress();
                    // On failure the method returns, so the settings panel stays open and initUI
                    // is not rerun. On success it breaks to initUI after closing the panel.
                    if (!(Boolean) msg.obj) {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(MasjitDeailActivity.this, "Masjid succesfully updated", Toast.LENGTH_SHORT).show();
                    settings.setVisibility(View.GONE);
                    break;
                case 10:
                    hideProgress();
                    // Refreshes the custom-time labels and the times list. On failure, saveTimes
                    // or resetTimes may already have swapped in a reloaded masjid, but here only a
                    // toast is shown.
                    if ((Boolean) msg.obj) {
                        displayCurrentTimes();
                        refreshVakitList();
                    } else {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 11:
                    hideProgress();
                    if ((Boolean) msg.obj) {
                        // The server accepted the negated value, so the local flag is flipped to
                        // match. On failure the flag and the check mark stay as they were.
                        masjid.userNotificationEnabled = !masjid.userNotificationEnabled;
                        cb_aktif.setChecked(masjid.userNotificationEnabled);
                    } else {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 12: {
                    hideProgress();
                    // r is the raw reply from sendInvite, or "-99" when that request threw. The
                    // message field of a JSON reply becomes the shared text. The chooser opens
                    // unless the reply starts with -99 and no message could be read, so a non-JSON
                    // reply without that prefix still opens it with null text.
                    String r = (String) msg.obj;
                    String message = null;
                    try {
                        JSONObject json = new JSONObject(r);
                        message = json.getString("message");
                    } catch (Exception e) {
                    }
                    if (!r.startsWith("-99") || message != null) {
                        if (inviteDialog != null) {
                            inviteDialog.dismiss();
                        }

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
                    } else {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 13:
                    hideProgress();
                    if ((Boolean) msg.obj) {
                        finish();
                    } else {
                        Toast.makeText(MasjitDeailActivity.this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
                    }
                    return;
                default:
                    return;
            }
            // Reached only by codes 1 and 2 and by a successful code 9, the cases that break out
            // of the switch.
            initUI();
        }
    };

    /**
     * Lets an admin set a custom time for a prayer by tapping one of the time labels. The label's
     * tag picks the customTimes field: 0 lastLocation, 2 lastMethod, 3 lastDistance, 4 lastPrefs,
     * 5 lastAlarm. displayCurrentTimes gives no label tag 1, and 1 selects no field. The picked
     * value is read when the dialog is cancelled and then saved on a worker thread.
     */
    public View.OnClickListener timePickListener = new View.OnClickListener() {
        // Runs off the main thread. If the server rejects the times, masjid is reloaded so the
        // local custom times match the stored ones again; a null reload keeps the edited copy. The
        // result reaches the UI as code 10.
        public void saveTimes() {
            boolean success = masjidService.setCustomTimes(masjid, userData);
            if (!success) {
                Masjid reloaded = masjidService.loadMasjid(MasjitDeailActivity.this, masjid.id);
                if (reloaded != null) {
                    masjid = reloaded;
                }
            }
            Message message = resultHandler.obtainMessage(10, success);
            resultHandler.sendMessage(message);
        }

        // Applies the picker value to the field chosen by the label's tag. Any time other than
        // 00:00 is placed on today's date and must pass a range check against the times in pt
        // before anything is sent.
        public void onTimePicked(TimePicker picker, TextView txt, View v, DialogInterface dialog) {
            int tag = Integer.parseInt(txt.getTag().toString());
            // Midnight is the clear value. It stores epoch 0, which displayCurrentTimes treats as
            // unset and shows as "--:--", and it is saved without any range check.
            if (picker.getHour() == 0 && picker.getMinute() == 0) {
                // 00:00 clears the custom time
                if (masjid.customTimes == null) {
                    // With no holder there is nothing to clear, so no save is started and no
                    // progress is shown.
                    return;
                }
                // Each clear writes epoch 0 into one field and then saves the whole set of custom
                // times.
                if (tag == 0) {
                    masjid.customTimes.lastLocation = new Date(0L);
                }
                if (tag == 2) {
                    masjid.customTimes.lastMethod = new Date(0L);
                }
                if (tag == 3) {
                    masjid.customTimes.lastDistance = new Date(0L);
                }
                if (tag == 4) {
                    masjid.customTimes.lastPrefs = new Date(0L);
                }
                if (tag == 5) {
                    masjid.customTimes.lastAlarm = new Date(0L);
                }
                showProgress();
                new Thread(this::saveTimes).start();
                return;
            }
            // Builds today's date with the picked hour and minute and zero seconds, so it can be
            // compared with today's calculated times.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
            calendar.set(Calendar.MINUTE, picker.getMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.getTime();
            // The holder is created only on this path, so a first custom time also brings the
            // holder into being.
            if (masjid.customTimes == null) {
                masjid.customTimes = new UpdateTimes();
            }
            long time = calendar.getTime().getTime();
            boolean valid = false;
            // Each custom time must lie between the calculated neighbouring times
            if (tag == 0) {
                // Bounds are strict. For tag 0, 05:30 is accepted when pt.lastLocation is 05:00
                // and pt.lastCity is 06:40, but exactly 05:00 or 06:40 is refused. Tag 5 has only
                // a lower bound.
                if (time > pt.lastLocation.getTime() && time < pt.lastCity.getTime()) {
                    masjid.customTimes.lastLocation = calendar.getTime();
                    valid = true;
                } else {
                    Toast.makeText(v.getContext(), "Please enter valid time in range", Toast.LENGTH_SHORT).show();
                }
            }
            if (tag == 2) {
                if (time > pt.lastMethod.getTime() && time < pt.lastDistance.getTime()) {
                    masjid.customTimes.lastMethod = calendar.getTime();
                    valid = true;
                } else {
                    Toast.makeText(v.getContext(), "Please enter valid time in range", Toast.LENGTH_SHORT).show();
                }
            }
            if (tag == 3) {
                if (time > pt.lastDistance.getTime() && time < pt.lastPrefs.getTime()) {
                    masjid.customTimes.lastDistance = calendar.getTime();
                    valid = true;
                } else {
                    Toast.makeText(v.getContext(), "Please enter valid time in range", Toast.LENGTH_SHORT).show();
                }
            }
            if (tag == 4) {
                if (time > pt.lastPrefs.getTime() && time < pt.lastAlarm.getTime()) {
                    masjid.customTimes.lastPrefs = calendar.getTime();
                    valid = true;
                } else {
                    Toast.makeText(v.getContext(), "Please enter valid time in range", Toast.LENGTH_SHORT).show();
                }
            }
            if (tag == 5) {
                if (time > pt.lastAlarm.getTime()) {
                    masjid.customTimes.lastAlarm = calendar.getTime();
                    valid = true;
                } else {
                    Toast.makeText(v.getContext(), "Please enter valid time in range", Toast.LENGTH_SHORT).show();
                }
            }
            // A rejected time leaves the stored value unchanged and sends nothing; the toast above
            // has already told the user.
            if (!valid) {
                return;
            }
            showProgress();
            new Thread(this::saveTimes).start();
        }

        // Preloads the picker from the stored custom time, or from epoch 0 when none is set. Date
        // reads epoch 0 in the device zone, so in a UTC+3 zone an unset time opens at 03:00.
        @Override
        public void onClick(View view) {
            TextView txt = (TextView) view;
            Dialog d = new Dialog(MasjitDeailActivity.this);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.dialog_time_picker);
            Date date = new Date(0L);
            if (masjid.customTimes != null && Integer.parseInt(txt.getTag().toString()) == 0) {
                date = masjid.customTimes.lastLocation;
            }
            if (masjid.customTimes != null && Integer.parseInt(txt.getTag().toString()) == 2) {
                date = masjid.customTimes.lastMethod;
            }
            if (masjid.customTimes != null && Integer.parseInt(txt.getTag().toString()) == 3) {
                date = masjid.customTimes.lastDistance;
            }
            if (masjid.customTimes != null && Integer.parseInt(txt.getTag().toString()) == 4) {
                date = masjid.customTimes.lastPrefs;
            }
            if (masjid.customTimes != null && Integer.parseInt(txt.getTag().toString()) == 5) {
                date = masjid.customTimes.lastAlarm;
            }
            TimePicker picker = (TimePicker) d.findViewById(R.id.time_picker);
            // The is24 preference switches the picker between 24-hour and AM/PM display; it counts
            // as true when unset.
            picker.setIs24HourView(preferences.getBoolean("is24", true));
            picker.setHour(date.getHours());
            picker.setMinute(date.getMinutes());
            if (!destroyed) {
                d.show();
            }
            // The value is applied on cancel, so dismissing by back or an outside touch is what
            // commits the choice.
            d.setOnCancelListener(dialog -> onTimePicked(picker, txt, view, dialog));
        }
    };

    /**
     * Fills the settings panel from the current masjid: the name field, the time zone and method
     * spinners, and the summaries for method, offsets and high latitude. It then wires the change
     * buttons and shows the custom times. It runs each time the panel opens, so every step except
     * the time zone list is redone.
     */
    public final void refreshTimesSection() {
        EditText txt_timeZone = (EditText) settings.findViewById(R.id.zikirismi);
        txt_timeZone.setText(masjid.name);

        spin_timezone = (AppCompatSpinner) settings.findViewById(R.id.spinner_timezone);
        // The time zone list is built only once per activity; later calls keep the spinner's
        // adapter and selection.
        if (spin_timezone.getAdapter() == null) {
            String[] ids = TimeZone.getAvailableIDs();
            List<TitledItem> zones = new ArrayList<>();
            for (String id : ids) {
                TimeZone zone = TimeZones.timeZoneOf(id);
                String displayName = zone.getDisplayName();
                TitledItem item = new TitledItem(displayName, id);
                zones.add(item);
            }
            // Sorted by display name. The zone ID is kept in subtitle, and that ID is what gets
            // saved.
            Collections.sort(zones, (first, second) -> first.title.compareTo(second.title));
            ArrayAdapter<TitledItem> timeZoneAdapter = new ArrayAdapter<TitledItem>(this, android.R.layout.simple_spinner_item, zones);
            timeZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Default for when no entry matches masjid.timeZone: the spinner then stays on row 0,
            // but timeZoneID keeps the stored ID.
            timeZoneID = masjid.timeZone;
            spin_timezone.setAdapter(timeZoneAdapter);
            for (int i = 0; i < zones.size(); i++) {
                if (zones.get(i).subtitle.equals(masjid.timeZone)) {
                    timeZoneID = zones.get(i).subtitle;
                    spin_timezone.setSelection(i);
                    break;
                }
            }
            final int initialPos = spin_timezone.getSelectedItemPosition();
            // A spinner reports its selection once after a listener is attached. The flag drops
            // that first report when it is for the preselected row, so an unmatched stored zone is
            // not replaced by row 0's ID. Any later report, or a first report for another row,
            // sets timeZoneID.
            final boolean[] initialCallback = {true};
            spin_timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (initialCallback[0]) {
                        initialCallback[0] = false;
                        if (position == initialPos) {
                            return;
                        }
                    }
                    timeZoneID = zones.get(position).subtitle;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // placeLoc puts the masjid's location and calculation settings into the form that
        // CalculationMethods and the city lookup take. The IntPair stores authorityId under
        // displayId.
        AlarmConfig placeLoc = new AlarmConfig();
        placeLoc.name = masjid.name;
        placeLoc.latitude = masjid.latitude;
        placeLoc.longitude = masjid.longitude;

        CalcMethod calcMethod = new CalcMethod();
        calcMethod.isAuto = true;
        int displayId = calcMethod.displayId = masjid.displayId;
        calcMethod.methodId = CalculationMethods.calculatorMethod(displayId);
        calcMethod.fajrOffset = masjid.offsetFajr;
        calcMethod.sunriseOffset = masjid.offsetSunrise;
        calcMethod.dhuhrOffset = masjid.offsetDhuhr;
        calcMethod.asrOffset = masjid.offsetAsr;
        calcMethod.maghribOffset = masjid.offsetMaghrib;
        calcMethod.ishaOffset = masjid.offsetIsha;
        calcMethod.juristic = masjid.juristicMethod;
        calcMethod.highLatMethod = masjid.highLatitudeMethod;
        placeLoc.adConfig = calcMethod;
        IntPair intPair = new IntPair();
        intPair.value = masjid.authorityId;
        intPair.key = displayId;
        placeLoc.pairs = new ArrayList<>();
        placeLoc.pairs.add(intPair);
        // Runs in the background and only updates alarmConfig; the method list below is built
        // without waiting for it.
        fetchCityInfoAsync(masjid.displayId, placeLoc);

        ArrayList cities = CalculationMethods.forCity(this, placeLoc);

        spin_settings = (AppCompatSpinner) settings.findViewById(R.id.spinner_method);
        spin_settings.setAdapter(new PlaceAdapter(this, 0, 0, cities));
        // The preset listener is removed before the stored method is selected and attached 100 ms
        // later. Without this delay, restoring the selection would fire PresetSelectionListener
        // and overwrite the masjid's offsets with presets.
        spin_settings.setOnItemSelectedListener(null);
        spin_settings.setSelection(CalculationMethods.indexOf(placeLoc.adConfig.displayId, cities), true);
        spin_settings.postDelayed(() -> attachPresetListener(placeLoc, cities), 100L);

        TextView txt_country = (TextView) settings.findViewById(R.id.txt_country);
        // Any failure finding the stored method's row leaves the country text as it was.
        try {
            CityEntry city = (CityEntry) cities.get(CalculationMethods.indexOf(masjid.displayId, cities));
            txt_country.setText(city.name);
        } catch (Exception e) {
        }
        TextView txt_method = (TextView) settings.findViewById(R.id.txt_method);
        // Only 0 and 1 have labels; other values leave the previous text.
        if (masjid.juristicMethod == 0) {
            txt_method.setText(getString(R.string.asr_shafii));
        } else if (masjid.juristicMethod == 1) {
            txt_method.setText(getString(R.string.asr_hanafi));
        }

        TextView txt_offsets = (TextView) settings.findViewById(R.id.txt_offsets);

        txt_offsets.setText(String.format(Locale.ENGLISH, "%d,%d,%d,%d,%d,%d",
                masjid.offsetFajr,
                masjid.offsetSunrise,
                masjid.offsetDhuhr,
                masjid.offsetAsr,
                masjid.offsetMaghrib,
                masjid.offsetIsha));
        TextView txt_highLatitude = (TextView) settings.findViewById(R.id.txt_high_latitude);
        String[] values = getResources().getStringArray(R.array.high_latitude_methods);
        // highLatitudeMethod is used directly as an index into the string array, so it must be
        // within the array's range.
        txt_highLatitude.setText(values[masjid.highLatitudeMethod]);
        LinearLayout changeCity = (LinearLayout) settings.findViewById(R.id.layout_change_city);
        LinearLayout changeMethod = (LinearLayout) settings.findViewById(R.id.layout_change_method);
        LinearLayout changeHighLatitude = (LinearLayout) settings.findViewById(R.id.layout_change_highlat);

        // The layout ids and the handler names differ from what they open: the city row opens the
        // offsets dialog, the method row the juristic dialog and the high-latitude row the
        // high-latitude dialog.
        changeCity.setOnClickListener(v -> changeOffsets(v));
        changeMethod.setOnClickListener(v -> changeJuristic(v));
        changeHighLatitude.setOnClickListener(v -> changeMajorCity(v));
        settings.findViewById(R.id.btn_save_settings).setOnClickListener(v -> saveSettings(v));
        displayCurrentTimes();
    }

    public final void attachPresetListener(AlarmConfig placeLoc, ArrayList cities) {
        spin_settings.setOnItemSelectedListener(new PresetSelectionListener(this, placeLoc, cities));
    }

    /**
     * Runs on the worker thread started by refreshVakitList. It only stores pt and leaves building
     * the view to the handler through code 3.
     */
    public final void loadAuthorityTimes() {
        pt = PrayerTimesDownloader.getTodayTimes(masjid.authorityId);
        resultHandler.sendEmptyMessage(3);
    }

    /**
     * Shows each custom time in the default locale's short time format, or --:-- when there is no
     * holder or the stored time is epoch 0 or earlier. Each label gets the tag that
     * timePickListener uses to pick its field.
     */
    public final void displayCurrentTimes() {
        Format format = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        try {
            // Makes every cell in the first row of the table holding fajrTime open the time picker
            // too. This relies on fajrTime sitting two levels below a TableLayout; with any other
            // layout the step is skipped.
            TableRow tr1 = (TableRow) ((TableLayout) fajrTime.getParent().getParent()).getChildAt(0);
            for (int i = 0; i < tr1.getChildCount(); i++) {
                tr1.getChildAt(i).setOnClickListener(timePickListener);
            }
        } catch (Exception e) {
        }
        if (masjid.customTimes != null && masjid.customTimes.lastLocation.getTime() > 0L) {
            fajrTime.setText(format.format(masjid.customTimes.lastLocation.getTime()));
        } else {
            fajrTime.setText("--:--");
        }
        fajrTime.setTag(0);
        fajrTime.setOnClickListener(timePickListener);

        if (masjid.customTimes != null && masjid.customTimes.lastMethod.getTime() > 0L) {
            sunriseTime.setText(format.format(masjid.customTimes.lastMethod.getTime()));
        } else {
            sunriseTime.setText("--:--");
        }
        sunriseTime.setTag(2);
        sunriseTime.setOnClickListener(timePickListener);

        if (masjid.customTimes != null && masjid.customTimes.lastDistance.getTime() > 0L) {
            dhuhrTime.setText(format.format(masjid.customTimes.lastDistance.getTime()));
        } else {
            dhuhrTime.setText("--:--");
        }
        dhuhrTime.setTag(3);
        dhuhrTime.setOnClickListener(timePickListener);

        if (masjid.customTimes != null && masjid.customTimes.lastPrefs.getTime() > 0L) {
            asrTime.setText(format.format(masjid.customTimes.lastPrefs.getTime()));
        } else {
            asrTime.setText("--:--");
        }
        asrTime.setTag(4);
        asrTime.setOnClickListener(timePickListener);

        if (masjid.customTimes != null && masjid.customTimes.lastAlarm.getTime() > 0L) {
            maghribTime.setText(format.format(masjid.customTimes.lastAlarm.getTime()));
        } else {
            maghribTime.setText("--:--");
        }
        maghribTime.setTag(5);
        maghribTime.setOnClickListener(timePickListener);
    }

    /**
     * Without a connection nothing is loaded and no message is sent, so the screen keeps the copy
     * from the intent.
     */
    public final void loadMasjid() {
        if (!AppUtils.isConnected(this)) {
            return;
        }
        showProgress();
        new Thread(this::loadMasjidDetails).start();
    }

    /**
     * Worker-thread half of loadMasjid. The role comes from the admin entry whose userId matches
     * the user; if several match the last one wins, and if none match role keeps its earlier
     * value. It replies with code 1 or 2, and both rerun initUI.
     */
    public final void loadMasjidDetails() {
        Masjid loaded = masjidService.loadMasjid(this, masjid.id);
        Handler handler;
        int what;
        if (loaded != null) {
            masjid = loaded;
            // The notification flag is taken from the intent ("notification"), not from the loaded copy.
            masjid.userNotificationEnabled = fromNotification;
            for (Admin admin : loaded.admins) {
                if (admin.userId == userData.userId) {
                    role = admin.role;
                }
            }
            handler = resultHandler;
            what = 1;
        } else {
            handler = resultHandler;
            what = 2;
        }
        handler.sendEmptyMessage(what);
    }

    /**
     * Looks up city data for the masjid's coordinates and method id off the main thread. A null
     * result keeps any earlier alarmConfig.
     */
    public final void fetchCityInfoAsync(final int cityID, final AlarmConfig loc) {
        new Thread() {
            @Override
            public void run() {
                CityLookup cityLookup = new CityLookup(MasjitDeailActivity.this, appSettings);
                AlarmConfig cachedPlaceLoc = cityLookup.findCity(loc.latitude, loc.longitude, cityID);

                if (cachedPlaceLoc != null) {
                    alarmConfig = cachedPlaceLoc;
                }
            }
        }.start();
    }

    /**
     * Lists the two Asr methods in the order 0 then 1, which is the order onJuristicSelected
     * stores.
     */
    public final void showJuristicDialog() {
        String[] items = {getString(R.string.asr_shafii), getString(R.string.asr_hanafi)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.asr_method_title))
                .setItems(items, (dialog, which) -> onJuristicSelected(dialog, which))
                .setCancelable(true).show();
    }

    /**
     * which is the list index, so it maps straight onto juristicMethod. Only the local masjid
     * changes here; saveSettings sends it later.
     */
    public final void onJuristicSelected(DialogInterface dialog, int which) {
        masjid.juristicMethod = which;
        TextView txt_method = (TextView) settings.findViewById(R.id.txt_method);
        if (masjid.juristicMethod == 0) {
            txt_method.setText(getString(R.string.asr_shafii));
        } else if (masjid.juristicMethod == 1) {
            txt_method.setText(getString(R.string.asr_hanafi));
        }
    }

    /**
     * Redraws masjid.informations as rows of title and body, adding a delete button per row for
     * role above 0. The container is hidden when the list is empty.
     */
    public final void refreshAnnouncementsSection() {
        lv_duyuru.removeAllViews();
        for (MasjidInformation info : masjid.informations) {
            // Horizontal layout for each item
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) rowLayout.getLayoutParams()).topMargin = (int) metrics.density * 10;
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Vertical layout for title and description
            LinearLayout contentLayout = new LinearLayout(this);
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setPadding(5, 5, 5, 5);
            ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).weight = 0.5f;
            rowLayout.addView(contentLayout);

            if (role > 0) {
                ImageButton deleteButton = new ImageButton(this);
                deleteButton.setImageResource(R.drawable.ic_delete); // delete icon
                // Gives the delete button the theme's standard touch feedback; the TypedArray is
                // recycled once its drawable has been read.
                TypedArray typedArray = this.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                Drawable drawable = typedArray.getDrawable(0);
                deleteButton.setBackground(drawable);
                typedArray.recycle();
                deleteButton.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rowLayout.addView(deleteButton);

                // The row's item is captured here; deleting sends its id and, on success, removes
                // this same object from the list.
                deleteButton.setOnClickListener(v -> deleteAnnouncementAsync(info, v));
            }
            // Title TextView
            TextView titleView = new TextView(this);
            titleView.setText(info.title);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleView.setTextSize(16);
            contentLayout.addView(titleView);

            // Description TextView
            TextView descriptionView = new TextView(this);
            descriptionView.setText(info.body);
            descriptionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            descriptionView.setTextSize(14);
            contentLayout.addView(descriptionView);

            lv_duyuru.addView(rowLayout);
        }
        if (masjid.informations.isEmpty()) {
            lv_duyuru.setVisibility(View.GONE);
            return;
        }
        lv_duyuru.setVisibility(View.VISIBLE);
    }

    /**
     * fab1 to fab3 need role above 0. fab4 is always shown, which onFabClicked relies on.
     */
    public final void showFabMenu() {
        if (role > 0) {
            fab1.show();
            fab2.show();
            fab3.show();
        }
        fab4.show();
    }

    /**
     * Rebuilds the screen from masjid and role. onCreate calls it, and it runs again after loads
     * and after a successful settings save. Listeners set here replace the earlier ones.
     */
    public final void initUI() {
        name.setText(masjid.name);
        cb_aktif.setOnClickListener(v -> toggleActive(v));
        cb_aktif.setChecked(masjid.userNotificationEnabled);
        if (role > 1) {
            findViewById(R.id.btn_open_settings).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_open_settings).setOnClickListener(addTimeListener);
            basePanel.setOnClickListener(addTimeListener);
        }
        refreshVakitList();
        // Each section method also clears its own container, but refreshInfoSection only appends,
        // so lv_info is cleared here.
        lv_duyuru.removeAllViews();
        refreshAnnouncementsSection();
        lv_etkinlik.removeAllViews();
        refreshEventsSection();
        lv_info.removeAllViews();
        refreshInfoSection();

        // btn_exit_masjid lets a user with role 0 leave the masjid. Users with a higher role do
        // not get it, and the method returns before wiring it.
        Button btn_addDevice = (Button) findViewById(R.id.btn_exit_masjid);
        if (role > 0) {
            btn_addDevice.setVisibility(View.GONE);
            return;
        }
        btn_addDevice.setOnClickListener(new View.OnClickListener() {
            // Any exception becomes null, and onDeleted treats null like false through
            // Boolean.TRUE.equals.
            public Boolean delete() {
                try {
                    return masjidService.exitMasjid(masjid, userData);
                } catch (Exception e) {
                    return null;
                }
            }

            public void onDeleted(Boolean res) {
                Message message = resultHandler.obtainMessage(13, Boolean.TRUE.equals(res));
                resultHandler.sendMessage(message);
            }

            @Override
            public void onClick(View v) {
                // supplyAsync runs delete on the common ForkJoinPool. onDeleted then posts code
                // 13, which closes the activity on success.
                CompletableFuture.supplyAsync(this::delete).thenAccept(this::onDeleted);
            }
        });
    }

    /**
     * Uses the same row layout as the announcements, but over masjid.announcements. body is the
     * large line and footnote the small one, and deletes go through deleteEventAsync.
     */
    public final void refreshEventsSection() {
        lv_etkinlik.removeAllViews();
        for (MasjidInformation info : masjid.announcements) {
            // Horizontal layout for each item
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) rowLayout.getLayoutParams()).topMargin = (int) metrics.density * 10;
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Vertical layout for title and description
            LinearLayout contentLayout = new LinearLayout(this);
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setPadding(5, 5, 5, 5);
            ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).weight = 0.5f;
            rowLayout.addView(contentLayout);

            if (role > 0) {
                ImageButton deleteButton = new ImageButton(this);
                deleteButton.setImageResource(R.drawable.ic_delete); // delete icon
                TypedArray typedArray = this.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                Drawable drawable = typedArray.getDrawable(0);
                deleteButton.setBackground(drawable);
                typedArray.recycle();
                deleteButton.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rowLayout.addView(deleteButton);

                deleteButton.setOnClickListener(v -> deleteEventAsync(info, v));
            }
            // Title TextView
            TextView titleView = new TextView(this);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleView.setText(info.body);
            titleView.setTextSize(16);
            contentLayout.addView(titleView);

            // Description TextView
            TextView descriptionView = new TextView(this);
            descriptionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            descriptionView.setText(info.footnote);
            descriptionView.setTextSize(14);
            contentLayout.addView(descriptionView);

            lv_etkinlik.addView(rowLayout);
        }
        if (masjid.announcements.isEmpty()) {
            lv_etkinlik.setVisibility(View.GONE);
            return;
        }
        lv_etkinlik.setVisibility(View.VISIBLE);
    }

    /**
     * Collects a title, a body, a date range and the cb_fcm_post flag. Both dates start as today,
     * and the fields show day/month/year with the zero-based month plus one, so 5 March shows as
     * 5/3/<year>. The date pickers update the Calendar objects, and those are what get saved.
     */
    public void showAddAnnouncementDialog() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.dialog_add_announcement, null);
        final EditText title = (EditText) promptsView.findViewById(R.id.edit_title);
        final EditText input = (EditText) promptsView.findViewById(R.id.edit_body);
        final CheckBox cb_fcmPost = (CheckBox) promptsView.findViewById(R.id.cb_fcm_post);
        final EditText edit_start = (EditText) promptsView.findViewById(R.id.edit_start);
        final EditText edit_end = (EditText) promptsView.findViewById(R.id.edit_end);

        final Calendar myEventDate = Calendar.getInstance();
        final Calendar myTimeEndDate = Calendar.getInstance();

        edit_end.setText(String.format(Locale.ENGLISH, "%d/%d/%d",
                myTimeEndDate.get(Calendar.DAY_OF_MONTH),
                myTimeEndDate.get(Calendar.MONTH) + 1,
                myTimeEndDate.get(Calendar.YEAR)));

        edit_start.setText(String.format(Locale.ENGLISH, "%d/%d/%d",
                myEventDate.get(Calendar.DAY_OF_MONTH),
                myEventDate.get(Calendar.MONTH) + 1,
                myEventDate.get(Calendar.YEAR)));

        edit_end.setOnClickListener(v -> pickEndDate(myTimeEndDate, edit_end, v));

        edit_start.setOnClickListener(v -> pickStartDate(myEventDate, edit_start, v));

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                promptsView.getContext());
        alertDialogBuilder.setTitle("Duyuru Ekle")
                .setView(promptsView)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.btn_add_save),
                        (dialog, id) -> {
                            String strTitle = title.getText().toString().trim();
                            String strInput = input.getText().toString().trim();
                            String strEndDate = edit_end.getText().toString();
                            boolean fcmPost = cb_fcmPost.isChecked();
                            // Only the body is required; an empty title is sent as it is.
                            if (TextUtils.isEmpty(strInput)) {
                                Toast.makeText(this,
                                        "Please fill", Toast.LENGTH_SHORT)
                                        .show();
                            } else {

                                // The start is pulled to 00:00:00 and the end pushed to 23:59:59
                                // of their chosen days. Milliseconds keep whatever each Calendar
                                // had when it was created.
                                myEventDate.set(Calendar.HOUR_OF_DAY, 0);
                                myEventDate.set(Calendar.MINUTE, 0);
                                myEventDate.set(Calendar.SECOND, 0);

                                myTimeEndDate.set(Calendar.HOUR_OF_DAY, 23);
                                myTimeEndDate.set(Calendar.MINUTE, 59);
                                myTimeEndDate.set(Calendar.SECOND, 59);

                                MasjidInformation masjidItem = new MasjidInformation();
                                masjidItem.title = strTitle;
                                masjidItem.body = strInput;
                                masjidItem.beginDate = myEventDate.getTime();
                                masjidItem.endDate = myTimeEndDate.getTime();

                                // Sent from a worker thread; the dialog is passed on so the
                                // handler can close it after a success.
                                new Thread(() -> addAnnouncement(dialog, masjidItem, fcmPost)).start();

                            }
                        })
                .setNegativeButton(getString(android.R.string.cancel), null);

        alertDialogBuilder.show();
    }

    /**
     * Type 0 marks an announcement, and events use 1. The item is added to the local list only
     * after the server accepts it, then code 6 with arg1 0 or 1 reports the result.
     */
    public final void addAnnouncement(DialogInterface dialog, MasjidInformation item, boolean fcmPost) {
        Message res = resultHandler.obtainMessage(6, dialog);
        if (masjidService.addInformation(masjid, userData, item, 0, fcmPost)) {
            masjid.informations.add(item);
            res.arg1 = 0;
        } else {
            res.arg1 = 1;
        }
        resultHandler.sendMessage(res);
    }

    /**
     * Called after every menu action, so the menu closes once a choice is made.
     */
    public final void hideFabMenu() {
        fab1.hide();
        fab2.hide();
        fab3.hide();
        fab4.hide();
    }

    /**
     * Pairs a display screen by its numeric code. The code needs at least six characters and must
     * fit in an int, so 123456 passes, while 12345 or an eleven-digit code gets a toast.
     */
    public final void showAddScreenDialog() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setLines(1);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.add_screen_title))
                .setMessage("Screen Code")
                .setView(input)
                .setPositiveButton(getString(R.string.btn_add_save), (dialog, id) -> {
                    String code = input.getText().toString();
                    if (code.length() < 6) {
                        Toast.makeText(this,
                                "Please enter a valid code", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    int parsedCode;
                    try {
                        parsedCode = Integer.parseInt(code);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this,
                                "Please enter a valid code", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    new Thread(() -> pairWithCode(dialog, parsedCode)).start();
                })
                .setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The same string array supplies the labels here and in the settings summary, so every stored
     * index has a label.
     */
    public final void showHighLatitudeDialog() {
        final String[] items = getResources().getStringArray(R.array.high_latitude_methods);
        new AlertDialog.Builder(this).setTitle(getString(R.string.high_latitude_title))
                .setItems(items, (dialog, which) -> onHighLatitudeSelected(items, dialog, which)).setCancelable(true).show();
    }

    /**
     * which is the list index and is stored as it is; the summary text is updated at once, and the
     * server only sees it on save.
     */
    public final void onHighLatitudeSelected(String[] items, DialogInterface dialog, int which) {
        masjid.highLatitudeMethod = which;
        TextView txt_highLatitude = (TextView) settings.findViewById(R.id.txt_high_latitude);
        txt_highLatitude.setText(items[masjid.highLatitudeMethod]);
    }

    /**
     * Here the variable title refers to edit_body and input to edit_title. A picked suggestion
     * puts its title into edit_body and its note into edit_title. On save, edit_body becomes the
     * item's body and edit_title its footnote.
     */
    public void showAddEventDialog() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.dialog_add_event, null);
        final EditText input = (EditText) promptsView.findViewById(R.id.edit_title);
        final EditText title = (EditText) promptsView.findViewById(R.id.edit_body);
        final EditText edit_start = (EditText) promptsView.findViewById(R.id.edit_start);
        final EditText edit_end = (EditText) promptsView.findViewById(R.id.edit_end);
        final Spinner spin_masjitIncs = (Spinner) promptsView.findViewById(R.id.spinner_suggestions);

        // The list is reloaded each time the dialog opens, and the placeholder is inserted at
        // index 0 each time.
        contacts = new LandebexRepository(this, appSettings).getAllLandebex();
        ContentItem suggest = new ContentItem();
        suggest.title = getString(R.string.select_suggestion);
        contacts.add(0, suggest);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item_text, contacts);
        spin_masjitIncs.setAdapter(arrayAdapter);
        spin_masjitIncs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    ContentItem item = contacts.get(position);
                    title.setText(item.title);
                    input.setText(item.note);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                title.setText("");
                input.setText("");
            }
        });

        final Calendar myEventDate = Calendar.getInstance();
        final Calendar myTimeEndDate = Calendar.getInstance();

        // Formatted with the default locale, while the announcement dialog forces English digits.
        edit_end.setText(String.format("%d/%d/%d",
                myTimeEndDate.get(Calendar.DAY_OF_MONTH),
                myTimeEndDate.get(Calendar.MONTH) + 1,
                myTimeEndDate.get(Calendar.YEAR)));

        edit_start.setText(String.format("%d/%d/%d",
                myEventDate.get(Calendar.DAY_OF_MONTH),
                myEventDate.get(Calendar.MONTH) + 1,
                myEventDate.get(Calendar.YEAR)));

        edit_end.setOnClickListener(v -> pickEventEndDate(myTimeEndDate, edit_end, v));

        edit_start.setOnClickListener(v -> pickEventStartDate(myEventDate, edit_start, v));

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                promptsView.getContext());
        alertDialogBuilder
                .setTitle("Duyuru Ekle")
                .setView(promptsView)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.btn_add_save),
                        (dialog, id) -> {
                            String strInput = input.getText().toString().trim();
                            String strTitle = title.getText().toString().trim();
                            String strEndDate = edit_end.getText().toString();
                            // The required field is the one held in title, the edit_body box.
                            if (TextUtils.isEmpty(strTitle)) {
                                Toast.makeText(this,
                                        "Please fill ", Toast.LENGTH_SHORT)
                                        .show();
                            } else {

                                myEventDate.set(Calendar.HOUR_OF_DAY, 0);
                                myEventDate.set(Calendar.MINUTE, 0);
                                myEventDate.set(Calendar.SECOND, 0);

                                myTimeEndDate.set(Calendar.HOUR_OF_DAY, 23);
                                myTimeEndDate.set(Calendar.MINUTE, 59);
                                myTimeEndDate.set(Calendar.SECOND, 59);
                                MasjidInformation masjidItem = new MasjidInformation();
                                masjidItem.footnote = strInput;
                                masjidItem.body = strTitle;
                                masjidItem.beginDate = myEventDate.getTime();
                                masjidItem.endDate = myTimeEndDate.getTime();
                                new Thread(() -> addEvent(dialog, masjidItem)).start();
                            }
                        })
                .setNegativeButton(getString(android.R.string.cancel), null);

        alertDialogBuilder.show();
    }

    /**
     * Type 1, with push always off. Success appends the item to masjid.announcements, and code 7
     * reports the result.
     */
    public final void addEvent(DialogInterface dialog, MasjidInformation item) {
        Message res = resultHandler.obtainMessage(7, dialog);
        if (masjidService.addInformation(masjid, userData, item, 1, false)) {
            masjid.announcements.add(item);
            res.arg1 = 0;
        } else {
            res.arg1 = 1;
        }
        resultHandler.sendMessage(res);
    }

    /**
     * Progress stays up until code 12 arrives.
     */
    public final void invite(String email, int access) {
        showProgress();
        new Thread(() -> sendInvite(email, access)).start();
    }

    /**
     * The extra options depend on role: none below 1, the admin box from 1 up, and the screen box
     * only from 2. The two boxes exclude each other, so access is 1 for admin, 2 for screen, and 0
     * otherwise.
     */
    public final void showInviteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Invite User");

        // Inflate the dialog layout
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_masjid_invite, null);
        dialogBuilder.setView(dialogView);

        final EditText input = (EditText) dialogView.findViewById(R.id.zikirismi);
        CheckBox cb_admin = (CheckBox) dialogView.findViewById(R.id.cb_sabah_ezan);
        CheckBox cb_screen = (CheckBox) dialogView.findViewById(R.id.cb_screen);

        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.right_layout);

        if (role < 1) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            cb_admin.setVisibility(View.VISIBLE);
            if (role < 2) {
                cb_screen.setVisibility(View.GONE);
            } else {
                cb_screen.setVisibility(View.VISIBLE);
            }
        }

        cb_admin.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                cb_screen.setChecked(false);
            }
        });

        cb_screen.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                cb_admin.setChecked(false);
            }
        });

        dialogBuilder.setPositiveButton("Invite", (dialog, whichButton) -> {
            int access;
            // The admin box is checked first, so it wins if both were ever set.
            if (cb_admin.isChecked()) {
                access = 1;
            } else if (cb_screen.isChecked()) {
                access = 2;
            } else {
                access = 0;
            }
            String email = input.getText().toString();
            // An email is required only when a role is granted; a plain invite with access 0 goes
            // out with any text, even empty.
            if (access > 0) {
                if (email.isEmpty() || !isValidEmail(email)) {
                    Toast.makeText(this, "A valid email is required", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            invite(email, access);
        });

        dialogBuilder.setNegativeButton(getString(android.R.string.cancel), null);

        // Stored so that the handler's code 12 can close this dialog once the invite reply
        // arrives.
        inviteDialog = dialogBuilder.create();
        inviteDialog.show();
    }

    /**
     * Requires letters, digits, dot, underscore or hyphen before the @, then a domain and a final
     * part of at least two letters. A plus sign in the local part, or a one-letter ending, is
     * refused.
     */
    public boolean isValidEmail(String email) {
        return email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}");
    }

    /**
     * Each button shows the current offset and carries tag 0 (fajr) to 5 (isha), the same codes
     * adjustOffsetsListener reads. Each edit is written into masjid as its counter dialog closes;
     * the confirm button only closes this dialog and refreshes the summary.
     */
    public final void showOffsetsDialog() {
        final Dialog d = new Dialog(this);
        d.setCancelable(true);
        d.setContentView(R.layout.dialog_masjid_offsets);
        Button b = (Button) d.findViewById(R.id.btn_offset_fajr);
        b.setText(String.format(Locale.ENGLISH, "%d", masjid.offsetFajr));
        b.setTag(0);
        b.setOnClickListener(adjustOffsetsListener);

        b = (Button) d.findViewById(R.id.btn_offset_sunrise);
        b.setText(String.format(Locale.ENGLISH, "%d", masjid.offsetSunrise));
        b.setTag(1);
        b.setOnClickListener(adjustOffsetsListener);

        b = (Button) d.findViewById(R.id.btn_offset_dhuhr);
        b.setText(String.format(Locale.ENGLISH, "%d", masjid.offsetDhuhr));
        b.setTag(2);
        b.setOnClickListener(adjustOffsetsListener);

        b = (Button) d.findViewById(R.id.btn_offset_asr);
        b.setText(String.format(Locale.ENGLISH, "%d", masjid.offsetAsr));
        b.setTag(3);
        b.setOnClickListener(adjustOffsetsListener);

        b = (Button) d.findViewById(R.id.btn_offset_maghrib);
        b.setText(String.format(Locale.ENGLISH, "%d", masjid.offsetMaghrib));
        b.setTag(4);
        b.setOnClickListener(adjustOffsetsListener);

        b = (Button) d.findViewById(R.id.btn_offset_isha);
        b.setText(String.format(Locale.ENGLISH, "%d", masjid.offsetIsha));
        b.setTag(5);
        b.setOnClickListener(adjustOffsetsListener);

        b = (Button) d.findViewById(R.id.greet_save_share);
        b.setOnClickListener(v -> onOffsetsConfirmed(d, v));

        try {
            d.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the offsets comma-separated in the fixed order fajr, sunrise, dhuhr, asr, maghrib,
     * isha, for example 0,-7,5,4,7,0.
     */
    public final void onOffsetsConfirmed(Dialog d, View v) {
        d.dismiss();
        TextView txt_offsets = (TextView) settings.findViewById(R.id.txt_offsets);
        txt_offsets.setText(String.format(Locale.ENGLISH, "%d,%d,%d,%d,%d,%d",
                masjid.offsetFajr,
                masjid.offsetSunrise,
                masjid.offsetDhuhr,
                masjid.offsetAsr,
                masjid.offsetMaghrib,
                masjid.offsetIsha));
    }

    /**
     * Clears basePanel and fills it only when the masjid has a time zone. With an authorityId
     * above 0, the times are downloaded on a worker thread and shown through code 3. Otherwise
     * they are computed here for today from the masjid's method, juristic and high-latitude
     * settings, offsets, coordinates and zone.
     */
    public final void refreshVakitList() {
        basePanel.removeAllViews();
        String timeZone = masjid.timeZone;
        if (timeZone != null && !TextUtils.isEmpty(timeZone)) {
            if (masjid.authorityId > 0) {
                // Returns at once, and the panel stays empty until code 3 delivers the downloaded
                // times.
                new Thread(() -> loadAuthorityTimes()).start();
                return;
            }
            CalcMethod calc = new CalcMethod();
            calc.methodId = CalculationMethods.calculatorMethod(calc.displayId = masjid.displayId);
            calc.juristic = masjid.juristicMethod;
            calc.highLatMethod = masjid.highLatitudeMethod;
            calc.fajrOffset = masjid.offsetFajr;
            calc.sunriseOffset = masjid.offsetSunrise;
            calc.dhuhrOffset = masjid.offsetDhuhr;
            calc.asrOffset = masjid.offsetAsr;
            calc.maghribOffset = masjid.offsetMaghrib;
            calc.ishaOffset = masjid.offsetIsha;

            pt = PrayerTimes.computePrayerDay(
                    new Date(), calc, masjid.latitude, masjid.longitude, 0,
                    TimeZones.timeZoneOf(masjid.timeZone));

            // The view gets the calculated times in pt together with masjid.customTimes, which may
            // be null.
            MasjidVakitListesiView container = new MasjidVakitListesiView(this, masjid, pt, masjid.customTimes);

            basePanel.addView(container);
        }
    }

    /**
     * Shows the first admin with role above 1 and a partly masked contact. With no such admin, an
     * empty padded TextView is still added.
     */
    public final void refreshInfoSection() {
        Admin found = null;
        for (Admin admin : masjid.admins) {
            if (admin.role > 1) {
                found = admin;
                break;
            }
        }
        TextView text = new TextView(this);
        text.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (found != null) {
            String hideString = found.email;
            // Mask part of the contact before showing it
            if (hideString.length() > 4) {
                int length = hideString.length();
                // Keeps all but the last four characters, then "**", then the last two, so
                // abcdefgh becomes abcd**gh; strings of four or fewer characters are shown
                // unmasked.
                hideString = hideString.substring(0, length - 4) + "**" + hideString.substring(length - 2);
            }
            text.setText(found.name + "\n" + hideString);
        }
        // Here the whole product is cast, so density 2.625 gives 26 px.
        int dp = (int) (metrics.density * 10);
        text.setPadding(dp, dp, dp, dp);
        text.setTextSize(16);
        lv_info.addView(text);
    }

    public final void changeOffsets(View v) {
        showOffsetsDialog();
    }

    public final void changeJuristic(View v) {
        showJuristicDialog();
    }

    public final void changeMajorCity(View v) {
        showHighLatitudeDialog();
    }

    /**
     * Worker-thread save of all settings as one JSON object. If building the JSON throws, an empty
     * body is still posted. A reply starting with -99, or any exception, counts as failure, and
     * the result goes to the handler as code 9.
     */
    public final void updateMasjid() {
        String lang = AppHelper.toLanguageCode(appSettings);
        boolean success;
        try {
            String result = "";
            try {
                JSONObject json = new JSONObject();
                json.accumulate("name", masjid.name);
                json.accumulate("id", masjid.id);
                json.accumulate("description", masjid.description);
                json.accumulate("userId", userData.userId);
                json.accumulate("lat", masjid.latitude);
                json.accumulate("lon", masjid.longitude);
                json.accumulate("language", lang);
                json.accumulate("timeZone", masjid.timeZone);
                json.accumulate("authorityId", masjid.authorityId);
                json.accumulate("displayId", masjid.displayId);
                json.accumulate("juristicMethod", masjid.juristicMethod);
                json.accumulate("highLatitudeMethod", masjid.highLatitudeMethod);
                json.accumulate("offsetFajr", masjid.offsetFajr);
                json.accumulate("offsetSunrise", masjid.offsetSunrise);
                json.accumulate("offsetDhuhr", masjid.offsetDhuhr);
                json.accumulate("offsetAsr", masjid.offsetAsr);
                json.accumulate("offsetMaghrib", masjid.offsetMaghrib);
                json.accumulate("offsetIsha", masjid.offsetIsha);

                result = json.toString();
            } catch (Exception e) {
            }
            String json = PrayerService.request("masjid", "1.0", "masjid/update", "POST", result, null, null, 0L, false, false, true);
            success = !json.startsWith("-99");
        } catch (Exception e) {
            success = false;
        }

        Message message = resultHandler.obtainMessage(9, success);
        resultHandler.sendMessage(message);
    }

    /**
     * The masjid name may not be empty. The name and time zone are copied from the panel here. The
     * method, juristic, high-latitude and offset changes were already written into masjid by their
     * dialogs and the preset listener, so updateMasjid sends them all together.
     */
    public final void saveSettings(View v) {
        EditText txt_timeZone = (EditText) settings.findViewById(R.id.zikirismi);
        if (TextUtils.isEmpty(txt_timeZone.getText()
                .toString())) {
            txt_timeZone.setError("Mescit ad\u0131 bo\u015f olamaz");
            return;
        }
        masjid.name = txt_timeZone.getText()
                .toString();

        // Only refreshTimesSection sets timeZoneID, and it runs before the panel and its save
        // button can be used.
        masjid.timeZone = timeZoneID;
        showProgress();
        new Thread(this::updateMasjid).start();
    }

    /**
     * Runs on a worker thread. The item leaves the local list only if the server removed it, and
     * code 5 redraws the list either way.
     */
    public final void deleteAnnouncement(MasjidInformation info) {
        boolean success = masjidService.removeInformation(masjid, userData, info.id);
        if (success) {
            masjid.informations.remove(info);
        }

        Message message = resultHandler.obtainMessage(5, success);
        resultHandler.sendMessage(message);
    }

    /**
     * Starts deleteAnnouncement on a plain thread; the result returns through code 5.
     */
    public final void deleteAnnouncementAsync(MasjidInformation info, View view) {
        new Thread(() -> deleteAnnouncement(info)).start();
    }

    /**
     * Asks for the opposite of the current flag without changing it; the handler flips the flag
     * only after success (code 11). An exception gives null, which onActiveToggled reports as
     * false.
     */
    public final Boolean requestToggleActive() {
        try {
            boolean aktif = !masjid.userNotificationEnabled;
            return masjidService.setNotification(masjid, userData, aktif);
        } catch (Exception e) {
            return null;
        }
    }

    public final void onActiveToggled(Boolean res) {
        Message message = resultHandler.obtainMessage(11, Boolean.TRUE.equals(res));
        resultHandler.sendMessage(message);
    }

    /**
     * Progress stays up until code 11 arrives from the common-pool task.
     */
    public final void toggleActive(View v) {
        showProgress();
        CompletableFuture.supplyAsync(this::requestToggleActive)
                .thenAccept(this::onActiveToggled);
    }

    /**
     * Same as deleteAnnouncement, but for masjid.announcements, reported as code 4.
     */
    public final void deleteEvent(MasjidInformation info) {
        boolean success = masjidService.removeInformation(masjid, userData, info.id);
        if (success) {
            masjid.announcements.remove(info);
        }

        Message res = resultHandler.obtainMessage(4, success);
        resultHandler.sendMessage(res);
    }

    public final void deleteEventAsync(MasjidInformation info, View view) {
        new Thread(() -> deleteEvent(info)).start();
    }

    /**
     * result starts as "-99", so an exception reaches the handler as a failure reply.
     */
    public final void sendInvite(String email, int access) {
        String lang = AppHelper.toLanguageCode(appSettings);
        String result = "-99";
        try {
            JSONObject json = new JSONObject();
            json.accumulate("inviterId", userData.userId);
            json.accumulate("masjidId", masjid.id);
            json.accumulate("toEmail", email);
            json.accumulate("role", access);
            json.accumulate("language", lang);

            result = PrayerService.request("masjid", "1.0", "masjid/invite", "POST", json.toString(), null, null, 0L, false, false, true);
        } catch (Exception e) {
        }

        Message res = resultHandler.obtainMessage(12, result);
        resultHandler.sendMessage(res);
    }

    /**
     * Clears all five custom times to epoch 0, which displayCurrentTimes shows as --:--, and saves
     * them. It expects masjid.customTimes to exist, since it reads it without a check. On failure
     * the masjid is reloaded, as in saveTimes.
     */
    public final void resetTimes() {
        masjid.customTimes.lastLocation = new Date(0L);
        masjid.customTimes.lastMethod = new Date(0L);
        masjid.customTimes.lastDistance = new Date(0L);
        masjid.customTimes.lastPrefs = new Date(0L);
        masjid.customTimes.lastAlarm = new Date(0L);

        boolean success = masjidService.setCustomTimes(masjid, userData);
        if (!success) {
            Masjid reloaded = masjidService.loadMasjid(this, masjid.id);
            if (reloaded != null) {
                masjid = reloaded;
            }
        }
        Message message = resultHandler.obtainMessage(10, success);
        resultHandler.sendMessage(message);
    }

    public final void onAddAnnouncementClicked(View view) {
        showAddAnnouncementDialog();
        hideFabMenu();
    }

    public final void onAddEventClicked(View view) {
        showAddEventDialog();
        hideFabMenu();
    }

    public final void onAddScreenClicked(View view) {
        showAddScreenDialog();
        hideFabMenu();
    }

    /**
     * Users with role below 1 skip the dialog and send a plain invite (null email, access 0); the
     * reply's message is then shared through the chooser.
     */
    public final void onInviteClicked(View view) {
        if (role < 1) {
            invite(null, 0);
        } else {
            showInviteDialog();
        }
        hideFabMenu();
    }

    public final void onFabClicked(View view) {
        // fab4's visibility stands for whether the menu is open.
        if (fab4.getVisibility() == View.VISIBLE) {
            hideFabMenu();
            return;
        }
        showFabMenu();
    }

    /**
     * Progress is hidden when code 10 arrives.
     */
    public final void onResetTimesClicked(View view) {
        showProgress();
        new Thread(() -> resetTimes()).start();
    }

    /**
     * Updates the shared Calendar and the text together; the save button reads the Calendar, and
     * the text is for display only.
     */
    public final void pickEndDate(Calendar myCalendar, EditText ens_end, View view) {
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            ens_end.setText(String.format(Locale.ENGLISH, "%d/%d/%d", dayOfMonth, monthOfYear + 1, year));
        };
        new DatePickerDialog(this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void pickStartDate(Calendar myCalendar, EditText ens_start, View view) {
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            ens_start.setText(String.format(Locale.ENGLISH, "%d/%d/%d", dayOfMonth, monthOfYear + 1, year));
        };
        new DatePickerDialog(this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Same as pickEndDate, but the text uses the default locale's digits.
     */
    public final void pickEventEndDate(Calendar myCalendar, EditText ens_end, View view) {
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            ens_end.setText(String.format("%d/%d/%d", dayOfMonth, monthOfYear + 1, year));
        };
        new DatePickerDialog(this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void pickEventStartDate(Calendar myCalendar, EditText ens_start, View view) {
        DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            ens_start.setText(String.format("%d/%d/%d", dayOfMonth, monthOfYear + 1, year));
        };
        new DatePickerDialog(this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Only a reply that Boolean.parseBoolean reads as true ("true" in any case) counts as paired.
     * Any other reply, or an exception, sets arg1 to 1.
     */
    public final void pairWithCode(DialogInterface dialogInterface, int code) {
        Message res = resultHandler.obtainMessage(8, dialogInterface);
        int failed;
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("masjidId", masjid.id);
            params.put("code", "" + code);

            // The masjid id and code go in the params map, with no JSON body, unlike the update
            // and invite requests.
            String result = PrayerService.request("masjid", "1.0", "masjid/pair-withcode", "POST", null, params, null, 0L, false, false, false);

            failed = Boolean.parseBoolean(result) ? 0 : 1;
        } catch (Exception e) {
            failed = 1;
        }
        res.arg1 = failed;
        resultHandler.sendMessage(res);
    }

    /**
     * Requires the "user" and "masjid" extras; role starts at masjid.userRole. initUI draws the
     * intent copy at once, then loadMasjid fetches a fresh copy and reruns initUI through code 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masjit_detail);

        userData = (UserData) getIntent().getExtras().get("user");
        masjid = (Masjid) getIntent().getExtras().get("masjid");
        fromNotification = getIntent().getBooleanExtra("notification", false);
        role = masjid.userRole;

        masjidService = new MasjidApi();

        name = (TextView) findViewById(R.id.dateText);
        basePanel = (LinearLayout) findViewById(R.id.layout_base_panel);
        lv_duyuru = (LinearLayout) findViewById(R.id.layout_announcements);
        lv_etkinlik = (LinearLayout) findViewById(R.id.layout_events);
        lv_info = (LinearLayout) findViewById(R.id.layout_info);
        settings = (LinearLayout) findViewById(R.id.layout_settings);

        fab = (FloatingActionButton) findViewById(R.id.fab_menu);
        fab1 = (ExtendedFloatingActionButton) findViewById(R.id.fab_event);
        fab2 = (ExtendedFloatingActionButton) findViewById(R.id.fab_announcement);
        fab3 = (ExtendedFloatingActionButton) findViewById(R.id.fab_screen);
        fab4 = (ExtendedFloatingActionButton) findViewById(R.id.fab_invite);
        fab.show();

        // Set listeners for FABs
        fab2.setOnClickListener(v -> onAddAnnouncementClicked(v));

        fab1.setOnClickListener(v -> onAddEventClicked(v));

        fab3.setOnClickListener(v -> onAddScreenClicked(v));
        fab4.setOnClickListener(v -> onInviteClicked(v));

        // Click event for the main FAB button
        fab.setOnClickListener(v -> onFabClicked(v));

        // Must be assigned before initUI, which sets its listener and checked state.
        cb_aktif = (CheckedTextView) findViewById(R.id.cb_notification_active);

        initUI();

        // Starts after the first draw; its reply, code 1 or 2, hides the progress and redraws.
        loadMasjid();

        // Looked up after initUI because only displayCurrentTimes uses these labels, and it runs
        // later, from the settings panel or code 10.
        fajrTime = (TextView) findViewById(R.id.txt_fajr_custom);
        sunriseTime = (TextView) findViewById(R.id.topShadow);
        dhuhrTime = (TextView) findViewById(R.id.midMarker);
        asrTime = (TextView) findViewById(R.id.bottomShadow);
        maghribTime = (TextView) findViewById(R.id.txt_maghrib_custom);

        // Clears every custom time at once; unlike the 00:00 path in onTimePicked, it does not
        // check for an existing holder.
        findViewById(R.id.btn_reset_times).setOnClickListener(v -> onResetTimesClicked(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Static entry points used by the listener and comparator classes.
    public static void dismissOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Orders by title, the same order refreshTimesSection uses for the time zone list.
     */
    public static int compareTimeZoneNames(TitledItem a, TitledItem b) {
        return a.title.compareTo(b.title);
    }

    /**
     * Renders calculation-method entries for the method spinner, with one builder for both the
     * closed spinner and its dropdown.
     */
    public class PlaceAdapter extends ArrayAdapter<CityEntry> {

        public boolean hasSubtitle = true;
        public LayoutInflater inflater;
        public DateUtils placeCache;

        public PlaceAdapter(Activity activity, int resource,
                            int textViewResourceId, List<CityEntry> list) {
            super(activity, resource, textViewResourceId, list);
            inflater = activity.getLayoutInflater();
            placeCache = new DateUtils();
        }

        public final View buildView(View view, final int position) {
            CityEntry placeStringItem = getItem(position);
            String place = placeStringItem.name;
            // Inflates row_calc_method only for new rows, with a minimum height of 40 times the
            // density, the density cast first as above. Recycled rows are restyled fully below.
            if (view == null) {
                inflater = (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_calc_method, null, false);
                view.setMinimumHeight((int) getContext().getResources()
                        .getDisplayMetrics().density * 40);
            }
            ImageView im = (ImageView) view
                    .findViewById(R.id.image_icon);
            TextView t1 = (TextView) view.findViewById(android.R.id.text1);
            t1.setTextColor(getContext().getResources().getColor(R.color.melody_text));
            TextView t2 = (TextView) view.findViewById(android.R.id.text2);
            t2.setAlpha(.5f);
            // Expects the text's parent to be a LinearLayout laid out inside a RelativeLayout, and
            // gives it a left margin of 5 times the density.
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) ((LinearLayout) t1
                    .getParent()).getLayoutParams();
            params.setMargins((int) (metrics.density * 5), 0, 0, 0);
            ((LinearLayout) t1.getParent()).setLayoutParams(params);
            im.setVisibility(View.GONE);
            t1.setText(place);
            // Row 0, once the city lookup has a result, gets a subtitle of launcher, code,
            // description and name joined by commas. code or description is skipped when null or
            // equal to the text Null in any case, so launcher A, code null, description B and name
            // C give A, B, C.
            if (position == 0 && alarmConfig != null) {
                StringBuilder res = new StringBuilder();
                res.append(alarmConfig.launcher);
                if (alarmConfig.code != null
                        && !alarmConfig.code
                        .equalsIgnoreCase("Null")) {
                    res.append(", ");
                    res.append(alarmConfig.code);
                }
                if (alarmConfig.description != null
                        && !alarmConfig.description
                        .equalsIgnoreCase("Null")) {
                    res.append(", ");
                    res.append(alarmConfig.description);
                }
                t2.setText(res.append(", ").append(alarmConfig.name));
                t2.setAllCaps(false);
                t2.setVisibility(View.VISIBLE);
                t1.setMinimumHeight(0);
                return view;
            }
            // Other rows, and row 0 before the lookup finishes, hide the subtitle; setting
            // visibility in both branches keeps recycled rows correct.
            t2.setVisibility(View.GONE);
            t1.setGravity(Gravity.CENTER_VERTICAL);
            return view;
        }

        @Override
        public View getDropDownView(final int position, View view, ViewGroup parent) {
            return buildView(view, position);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            return buildView(view, position);
        }
    }
}
