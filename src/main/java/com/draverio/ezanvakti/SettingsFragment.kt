/*
 * Shows and edits the notification, alarm, sound and prayer-time calculation settings for the
 * active city. Each control starts from its saved state in SharedPreferences, and changes are
 * written back as the user toggles a switch or confirms a dialog. onCreateView inflates the layout
 * and detects TV mode, onActivityCreated loads prefs, the PrayerTimes city and its CalcMethod, and
 * onResume binds all rows through setupViews, refreshSettingsView and updateTimeLabels. Several
 * dialogs share the dialog, selectedValue and listAdapter fields, so their button handlers act on
 * whichever dialog was assigned last. onPause sets paused, which drops handler messages and blocks
 * most dialogs, then rebuilds the cached times, broadcasts a refresh and reschedules alarms.
 */
package com.draverio.ezanvakti

import time.TimeUtil

import app.landebex.AlarmScheduler
import app.landebex.AlertSoundPicker
import app.landebex.AppHelper
import app.landebex.LoadCallback
import app.landebex.LandebexRepository
import app.landebex.PrayerBaseFragment
import app.landebex.PrayerTimes
import app.landebex.PrayerTimesDownloader

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods
import com.draverio.ezanvakti.servisler.EzanProfileService
import com.draverio.ezanvakti.servisler.WidgetService
import com.draverio.ezanvakti.servisler.WidgetServiceManager
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar
import com.draverio.ezanvakti.util.geofence.GeofenceProfile
import com.draverio.ezanvakti.util.geofence.ProfilDetayAyarActivity
import com.draverio.ezanvakti.util.geofence.ProfilEkleActivity
import com.draverio.ezanvakti.util.ui.EzanTextView
import com.draverio.ezanvakti.wizard.WizardActivity

import broadcast.LocalBroadcast

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

import v4.CalcMethod
import v4.CityEntry

/**
 * Lifecycle order matters. onCreateView sets rootView and isTv. onActivityCreated then fills the
 * lateinit fields prefs, adManager, location, calcSettings, voicePlayer and dialog. Only after
 * that can onResume call setupViews, which reads all of them. Calling a binding method before
 * onActivityCreated throws UninitializedPropertyAccessException on the first unset lateinit field.
 */
class SettingsFragment : PrayerBaseFragment() {
    /**
     * Main settings store. It comes from the application's prefs or, when that is null, from the
     * "AYARLAR" file. saveCitySettings writes to the separate "SEHIRLER" file instead.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Scratch field reused for each minutes row. setupViews and each on*WarningToggled handler
     * point it at the row's EzanTextView before use, so it holds the last row touched; after
     * setupViews that is yatsi_no.
     */
    lateinit var durationView: EzanTextView
    var iconView: ImageView? = null
    /**
     * Scratch field like durationView, pointing at the sound label of whichever row was configured
     * last.
     */
    lateinit var labelView: TextView
    /**
     * The host activity cast to FragmentHost. It is used to switch fragments, to call showBack
     * after a dark-mode change and to call attachActivity after alarm settings change.
     */
    lateinit var adManager: FragmentHost
    /**
     * Starting state of the duas toggle in the notification dialog. It is loaded in
     * onActivityCreated and updated by saveEzanDuasi; the main-screen switch writes through
     * saveEzanDuasiPref, which leaves this field as it is.
     */
    var ezanDuasi: Boolean = false
    /**
     * Current city and its times. onResume and refreshSettingsView2 replace it with a fresh
     * PrayerTimes so that saved changes are picked up.
     */
    lateinit var location: PrayerTimes
    /**
     * Calculation settings of the active city: method, juristic, high-latitude method and six
     * per-prayer offsets. Dialogs change it in place and saveCitySettings persists it. Reloading
     * location replaces the object, so edits that were not yet saved are lost.
     */
    lateinit var calcSettings: CalcMethod
    /**
     * Index checked in the open choice-list dialog. The show*Dialog methods seed it from
     * calcSettings, itemClickListener moves it, ChoiceAdapter draws the check from it and
     * onChoiceConfirm copies it into calcSettings.
     */
    var selectedValue: Int = 0
    /**
     * Adapter of the choice dialog opened last. itemClickListener calls notifyDataSetChanged on it
     * so the check mark moves to the tapped row.
     */
    lateinit var listAdapter: ChoiceAdapter
    /**
     * Set in onCreateView from UiModeManager. When true, setupViews hides the ongoing row and the
     * alarm card, leaves the geofence list and vibration switch unbound, and binds the TV alarm
     * switch.
     */
    var isTv: Boolean = false
    /**
     * Sound picker shared by chooseAlarmSound and updateTimeLabels. Both replace it with a new
     * instance when its pending flag is set before they use it.
     */
    lateinit var voicePlayer: AlertSoundPicker
    /**
     * Shared handle to the last count, duration, alarm or choice dialog. The stepper handlers,
     * onCountDialogCancel, saveAngleFromDialog, saveAlarmSetting and the choice handlers find
     * their views through it, so opening another of those dialogs first redirects them to the new
     * one.
     */
    lateinit var dialog: Dialog
    /**
     * Kerahat reminder minutes, read once in onActivityCreated with a default of 45, used for the
     * first text of the imsak_no2 row. Later edits rewrite that row's text directly in
     * onCountDialogCancel.
     */
    var count: Int = 0
    /**
     * Active geofence profiles, rebuilt by loadProfiles each time setupViews runs on a non-TV
     * device.
     */
    lateinit var profiles: ArrayList<GeofenceProfile>
    /**
     * The inflated layout. Every findViewById in the fragment goes through it, so onCreateView
     * must have set it before any binding method runs.
     */
    lateinit var rootView: View
    var screenMode: Int = 1
    /**
     * True between onPause and onResume. While it is set, messageHandler drops messages and most
     * show() calls are skipped, so no dialog or toast appears for a screen that is not in the
     * foreground.
     */
    var paused: Boolean = false
    /**
     * Has 15 entries, so each minute spinner offers positions 0 to 14. The save handlers multiply
     * the chosen position by 5, which gives stored minutes from 0 to 70 in steps of 5.
     */
    val spinnerValues = arrayOf("", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

    /**
     * Attached in onActivityCreated to the eleven sound rows. chooseAlarmSound maps the clicked
     * view's id to its preference key.
     */
    val timeClickListener = View.OnClickListener { clickedView ->
        chooseAlarmSound(clickedView)
    }

    /**
     * Receives the delayed results that detectLocation posts: what 0 means the fetch succeeded and
     * 3 means it failed. Both cases redraw the calculation cards through refreshSettingsView2 and
     * then show a toast; any other what is ignored. The no-argument Handler binds to the looper of
     * the thread that constructs the fragment, so handling happens on that thread.
     */
    @SuppressLint("HandlerLeak")
    val messageHandler = object : Handler() {
        override fun handleMessage(message: Message) {
            // Skipped while paused, so nothing is redrawn or shown after onPause. The message is
            // dropped, not retried.
            if (paused) return
            when (message.what) {
                0 -> {
                    refreshSettingsView2()
                    // Any toast failure is printed and ignored; the redraw above has already run.
                    try {
                        Toast.makeText(hostActivity, R.string.autolocdetectvaktisucc, Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    refreshSettingsView2()
                    try {
                        Toast.makeText(hostActivity, R.string.no_city_message, Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    val offsetClickListener = View.OnClickListener { clickedView ->
        onWarningTimeClick(clickedView)
    }
    val angleClickListener = View.OnClickListener { clickedView ->
        showDurationDialog(clickedView)
    }
    /**
     * Only moves the check mark; nothing is written until onChoiceConfirm. Any error during the
     * redraw is ignored.
     */
    val itemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        try {
            selectedValue = position
            listAdapter.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Label for sound row i, which runs from 0 to 10 as mapped in chooseAlarmSound, built by the
     * picker's buildTimeLabel.
     */
    private fun getSoundName(i: Int): String {
        return voicePlayer.buildTimeLabel(i)
    }

    /**
     * Shows a cancelable message dialog whose single button closes it through dismissSafely.
     * Nothing is shown while paused, and a failing show() is swallowed.
     */
    private fun showInfoDialog(message: String) {
        val alertDialog = AlertDialog.Builder(hostActivity).create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(true)
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.ok),
            DialogInterface.OnClickListener { di: DialogInterface?, which: Int -> dismissSafely(di!!, which) })
        try {
            if (!paused) alertDialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Maps a minutes row to its preference key and current value, then opens the count dialog.
     * Five warning rows use string prefs with default "45", and sunrise uses "30". imsak_no2 reads
     * the int "kerahatsuresi" with default 45 and sets isStringKey false. Example: tapping
     * sunrise_no with nothing saved opens the dialog at 30.
     */
    private fun onWarningTimeClick(clickedView: View) {
        val viewId = clickedView.id
        var defaultValue = "45"
        var isStringKey = true
        val key: String
        val value: Int
        if (viewId == R.id.imsak_no) {
            key = "imsakuyarisuresi"
            // The stored string must parse as a whole number; Integer.parseInt throws otherwise.
            value = Integer.parseInt(prefs.getString(key, defaultValue))
        } else if (clickedView.id == R.id.sunrise_no) {
            key = "gunesuyarisuresi"
            defaultValue = "30"
            value = Integer.parseInt(prefs.getString(key, defaultValue))
        } else if (clickedView.id == R.id.noon_no) {
            key = "ogleuyarisuresi"
            value = Integer.parseInt(prefs.getString(key, defaultValue))
        } else if (clickedView.id == R.id.ikindi_no) {
            key = "ikindiuyarisuresi"
            value = Integer.parseInt(prefs.getString(key, defaultValue))
        } else if (clickedView.id == R.id.sunset_no) {
            key = "aksamuyarisuresi"
            value = Integer.parseInt(prefs.getString(key, defaultValue))
        } else if (clickedView.id != R.id.yatsi_no) {
            if (clickedView.id == R.id.imsak_no2) {
                key = "kerahatsuresi"
                value = prefs.getInt("kerahatsuresi", 45)
                isStringKey = false
            } else {
                key = ""
                value = 0
            }
        } else {
            key = "yatsiuyarisuresi"
            value = Integer.parseInt(prefs.getString(key, defaultValue))
        }
        // The cast requires the clicked view to be an EzanTextView. showCountDialog re-reads the
        // stored value itself and uses value only as the fallback.
        showCountDialog(clickedView as EzanTextView, value, key, isStringKey)
    }

    /**
     * Binds every switch and row of the screen to its saved state and handler. It is called from
     * onResume, so it runs on each return to the screen. On the first pass each switch gets
     * setChecked before any listener exists, so restoring the saved state writes nothing. On later
     * passes the earlier listener fires only when the switch differs from the stored value. One
     * outer try covers most rows, so an exception at one row leaves the rows after it unbound for
     * that pass.
     */
    private fun setupViews() {
        try {
            val layout = rootView.findViewById<LinearLayout>(R.id.kaynak_tikla)
            // The source card opens the city list through showAdSecond.
            layout.setOnClickListener(OnClickListener { view: View? -> showAdSecond(view!!) })

            // First use of durationView is the kerahat reminder row. It shows count, a space and
            // dakika_hatirlat, the same format that onCountDialogCancel writes for int-key rows.
            durationView = rootView.findViewById<EzanTextView>(R.id.imsak_no2)
            durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            durationView.setText(String.format("%d", count) + " " + getString(R.string.dakika_hatirlat))
            durationView.setOnClickListener(offsetClickListener)

            // darkmode is 0 for on, 1 for off and 2 for automatic, with 2 as the default. Each
            // value checks exactly one radio button; a stored value outside 0 to 2 checks none.
            try {
                val darkMode = prefs.getInt("darkmode", 2)
                val darkOn = rootView.findViewById<RadioButton>(R.id.darkon)
                darkOn.setChecked(darkMode == 0)
                val darkOff = rootView.findViewById<RadioButton>(R.id.darkoff)
                darkOff.setChecked(darkMode == 1)
                val darkAuto = rootView.findViewById<RadioButton>(R.id.darkauto)
                darkAuto.setChecked(darkMode == 2)
                val darkGroup = rootView.findViewById<RadioGroup>(R.id.darkgroup)
                darkGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                    onDarkModeChecked(group!!, checkedId)
                })
            } catch (ignored: Exception) {
            }

            // Tapping the notification card opens the three-mode dialog in showNotificationDialog.
            val spinerlayout = rootView.findViewById<LinearLayout>(R.id.notifspinerlayout)
            spinerlayout.setOnClickListener(OnClickListener { view: View? ->
                onNotificationCardClick(view!!)
            })

            val kazaSwitch = rootView.findViewById<SwitchCompat>(R.id.toggle)
            kazaSwitch.setChecked(prefs.getBoolean("kazatakip", true))
            kazaSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onKazaTrackToggled(button!!, isChecked)
            })

            // The cuma, sessiz and iscami switches share one rule in their handlers. Turning one
            // on while AppHelper reports that notification policy access is denied shows
            // showStopWidgetDialog and flips the switch back off.
            val cumaSwitch = rootView.findViewById<SwitchCompat>(R.id.cumatakip_text)
            cumaSwitch.setChecked(prefs.getBoolean("cumatakip", true))
            cumaSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onCumaTakipToggled(button!!, isChecked)
            })

            val sessizSwitch = rootView.findViewById<SwitchCompat>(R.id.sessiz_text)
            sessizSwitch.setChecked(prefs.getBoolean("vakitsessiz", false))
            sessizSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onVakitSessizToggled(button!!, isChecked)
            })

            try {
                val iscamiSwitch = rootView.findViewById<SwitchCompat>(R.id.iscami_text)
                iscamiSwitch.setChecked(prefs.getBoolean("iscamisessiz", false))
                iscamiSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                    onIscamiToggled(button!!, isChecked)
                })
            } catch (ignored: Exception) {
            }

            // The isimsak row is kept only when the city's country code, uppercased, contains
            // "TR", so "tr" also qualifies. For any other code the whole box is hidden.
            try {
                val isimsakBox = rootView.findViewById<LinearLayout>(R.id.isimsak_box)
                if (calcSettings.getCountryCode().uppercase().contains("TR")) {
                    val isimsakSwitch = rootView.findViewById<SwitchCompat>(R.id.isimsak_text_)
                    isimsakSwitch.setChecked(prefs.getBoolean("isimsakvaktinde", false))
                    isimsakSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                        onIsimsakToggled(button!!, isChecked)
                    })
                } else {
                    isimsakBox.setVisibility(View.GONE)
                }
            } catch (ignored: Exception) {
            }

            // optionView holds the three ongoing styles and is visible only while the ongoing
            // switch is on. onOngoingToggled keeps it in step afterwards.
            val optionView = rootView.findViewById<RadioGroup>(R.id.optionrg)
            val ongoingView = rootView.findViewById<SwitchCompat>(R.id.ongoing_text)
            if (isTv) {
                // On TV the ongoing switch's parent row is hidden. Its state is still loaded and
                // its listener still attached below.
                val v = ongoingView.getParent() as View
                v.setVisibility(View.GONE)
            }
            ongoingView.setChecked(prefs.getBoolean("isongoing", true))

            val proceedText = rootView.findViewById<TextView>(R.id.proceed_text)
            val ogWarning = rootView.findViewById<AppCompatCheckBox>(R.id.og_uyari)

            // proceed_text and og_uyari may be absent from the layout, hence the null checks. Both
            // are hidden when the widget updater reports widgetAppInstalled.
            if (proceedText != null) {
                if ((hostActivity.application as EzanVaktiApplication).widgetUpdater!!.widgetAppInstalled) {
                    proceedText.setVisibility(View.GONE)
                }
                proceedText.setClickable(true)
                proceedText.setOnClickListener(OnClickListener { view: View? ->
                    openNotificationModuleUrl(view!!)
                })
            }

            if (optionView != null) {
                if (ongoingView.isChecked()) {
                    optionView.setVisibility(View.VISIBLE)
                } else {
                    optionView.setVisibility(View.GONE)
                }

                // The style is stored as two booleans. Transparent wins over siyah, and neither
                // set means style one. Example: ongoingtransparent false and ongoingsiyah true
                // checks style2. With both defaults, transparent is checked.
                val style1 = optionView.findViewById<RadioButton>(R.id.stilbir)
                val style2 = optionView.findViewById<RadioButton>(R.id.style2)
                val style3 = optionView.findViewById<RadioButton>(R.id.stil_transparent)
                val transparentMode = prefs.getBoolean("ongoingtransparent", true)
                val darkMode = prefs.getBoolean("ongoingsiyah", false)
                if (transparentMode) style3.setChecked(true)
                else if (darkMode) style2.setChecked(true)
                else style1.setChecked(true)

                optionView.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                    onOngoingStyleChecked(
                        optionView,
                        group!!,
                        checkedId
                    )
                })
            }

            // Attached after the style group so that the handler gets the group, checkbox and text
            // view, any of which may be null.
            ongoingView.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onOngoingToggled(
                    optionView,
                    ogWarning,
                    proceedText,
                    button!!,
                    isChecked
                )
            })

            // The checkbox stays visible only when the ongoing switch is on and the widget app is
            // not installed. Its checked state defaults to true.
            if (ogWarning != null) {
                if ((hostActivity.application as EzanVaktiApplication).widgetUpdater!!.widgetAppInstalled) {
                    ogWarning.setVisibility(View.GONE)
                }
                if (!ongoingView.isChecked()) {
                    ogWarning.setVisibility(View.GONE)
                }
                ogWarning.setChecked(prefs.getBoolean("ogicon", true))
                ogWarning.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                    onOgIconToggled(
                        optionView,
                        button!!,
                        isChecked
                    )
                })
            }

            // In notification-only mode the widget box is hidden.
            if (prefs.getBoolean("notifonly", false)) {
                try {
                    val widgetBox = rootView.findViewById<View>(R.id.widget_box)
                    widgetBox.setVisibility(View.GONE)
                } catch (ignored: Exception) {
                }
            }

            val duasiSwitch = rootView.findViewById<SwitchCompat>(R.id.duas_text)
            duasiSwitch.setChecked(prefs.getBoolean("ezanduasi", false))
            duasiSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                saveEzanDuasiPref(button!!, isChecked)
            })

            // The iftar counter defaults to on only when HijriCalendar, built for today with the
            // saved day correction "hicriduzeltmeint", reports month 9. A saved value overrides
            // this default.
            val hijriCal = HijriCalendar(
                Calendar.getInstance(), prefs.getInt("hicriduzeltmeint", 0),
                hostActivity
            )
            val iftarSwitch = rootView.findViewById<SwitchCompat>(R.id.iftar_text)
            iftarSwitch.setChecked(prefs.getBoolean("iftarsayaci", hijriCal.month == 9))
            iftarSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onIftarCounterToggled(button!!, isChecked)
            })

            // The six warning rows follow one pattern: read the on/off flag, then either show the
            // minutes underlined with imsak_dk appended without a space plus the sound label, or
            // blank and hide both. Defaults are off for imsak and on for the others; minutes
            // default to "45" except sunrise at "30". The matching on*WarningToggled handler
            // repeats the same drawing on each change.
            durationView = rootView.findViewById<EzanTextView>(R.id.imsak_no)
            durationView.setOnClickListener(this.offsetClickListener)
            labelView = rootView.findViewById<TextView>(R.id.imsak_uyari_sesi)
            val imsakSwitch = rootView.findViewById<SwitchCompat>(R.id.imsak_text)
            imsakSwitch.setChecked(prefs.getBoolean("imsakuyarionoff", false))
            if (imsakSwitch.isChecked()) {
                labelView.setVisibility(View.VISIBLE)
                durationView.setVisibility(View.VISIBLE)
                durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                // The stored string must parse as an integer. With the default "45" the text
                // becomes 45 followed by imsak_dk.
                durationView.setText(
                    String.format(
                        "%d",
                        prefs.getString("imsakuyarisuresi", "45")!!.toInt()
                    )
                            + getString(R.string.imsak_dk)
                )
            } else {
                labelView.setVisibility(View.GONE)
                durationView.setText("")
                durationView.setVisibility(View.GONE)
            }
            imsakSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onImsakWarningToggled(
                    button!!,
                    isChecked
                )
            })

            durationView = rootView.findViewById<EzanTextView>(R.id.sunrise_no)
            durationView.setOnClickListener(this.offsetClickListener)
            val sunriseSwitch = rootView.findViewById<SwitchCompat>(R.id.sunrise_text)
            labelView = rootView.findViewById<TextView>(R.id.sunrise_uyari_sesi)
            sunriseSwitch.setChecked(prefs.getBoolean("gunesuyarionoff", true))
            if (sunriseSwitch.isChecked()) {
                durationView.setVisibility(View.VISIBLE)
                labelView.setVisibility(View.VISIBLE)
                durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                durationView.setText(
                    String.format(
                        "%d",
                        prefs.getString("gunesuyarisuresi", "30")!!.toInt()
                    )
                            + getString(R.string.imsak_dk)
                )
            } else {
                labelView.setVisibility(View.GONE)
                durationView.setText("")
                durationView.setVisibility(View.GONE)
            }
            sunriseSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onGunesWarningToggled(
                    button!!,
                    isChecked
                )
            })

            durationView = rootView.findViewById<EzanTextView>(R.id.noon_no)
            durationView.setOnClickListener(this.offsetClickListener)
            val noonSwitch = rootView.findViewById<SwitchCompat>(R.id.noon_text)
            labelView = rootView.findViewById<TextView>(R.id.noon_uyari_sesi)
            noonSwitch.setChecked(prefs.getBoolean("ogleuyarionoff", true))
            if (noonSwitch.isChecked()) {
                durationView.setVisibility(View.VISIBLE)
                labelView.setVisibility(View.VISIBLE)
                durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                durationView.setText(
                    String.format(
                        "%d",
                        prefs.getString("ogleuyarisuresi", "45")!!.toInt()
                    )
                            + getString(R.string.imsak_dk)
                )
            } else {
                durationView.setVisibility(View.GONE)
                labelView.setVisibility(View.GONE)
                durationView.setText("")
            }
            noonSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onOgleWarningToggled(
                    button!!,
                    isChecked
                )
            })

            durationView = rootView.findViewById<EzanTextView>(R.id.ikindi_no)
            durationView.setOnClickListener(this.offsetClickListener)
            val afternoonSwitch = rootView.findViewById<SwitchCompat>(R.id.ikindi_text)
            labelView = rootView.findViewById<TextView>(R.id.ikindi_uyari_sesi)
            afternoonSwitch.setChecked(prefs.getBoolean("ikindiuyarionoff", true))
            if (afternoonSwitch.isChecked()) {
                durationView.setVisibility(View.VISIBLE)
                labelView.setVisibility(View.VISIBLE)
                durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                durationView.setText(
                    String.format(
                        "%d",
                        prefs.getString("ikindiuyarisuresi", "45")!!.toInt()
                    )
                            + getString(R.string.imsak_dk)
                )
            } else {
                durationView.setVisibility(View.GONE)
                labelView.setVisibility(View.GONE)
                durationView.setText("")
            }
            afternoonSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onIkindiWarningToggled(
                    button!!,
                    isChecked
                )
            })

            durationView = rootView.findViewById<EzanTextView>(R.id.sunset_no)
            durationView.setOnClickListener(this.offsetClickListener)
            val sunsetSwitch = rootView.findViewById<SwitchCompat>(R.id.sunset_text)
            labelView = rootView.findViewById<TextView>(R.id.sunset_uyari_sesi)
            sunsetSwitch.setChecked(prefs.getBoolean("aksamuyarionoff", true))
            if (sunsetSwitch.isChecked()) {
                durationView.setVisibility(View.VISIBLE)
                labelView.setVisibility(View.VISIBLE)
                durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                durationView.setText(
                    String.format(
                        "%d",
                        prefs.getString("aksamuyarisuresi", "45")!!.toInt()
                    )
                            + getString(R.string.imsak_dk)
                )
            } else {
                durationView.setVisibility(View.GONE)
                labelView.setVisibility(View.GONE)
                durationView.setText("")
            }
            sunsetSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onAksamWarningToggled(
                    button!!,
                    isChecked
                )
            })

            durationView = rootView.findViewById<EzanTextView>(R.id.yatsi_no)
            durationView.setOnClickListener(this.offsetClickListener)
            val eveningSwitch = rootView.findViewById<SwitchCompat>(R.id.yatsi_text)
            labelView = rootView.findViewById<TextView>(R.id.yatsi_uyari_sesi)
            eveningSwitch.setChecked(prefs.getBoolean("yatsiuyarionoff", true))
            if (eveningSwitch.isChecked()) {
                durationView.setVisibility(View.VISIBLE)
                labelView.setVisibility(View.VISIBLE)
                durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                durationView.setText(
                    String.format(
                        "%d",
                        prefs.getString("yatsiuyarisuresi", "45")!!.toInt()
                    )
                            + getString(R.string.imsak_dk)
                )
                durationView.setVisibility(View.VISIBLE)
                durationView.invalidate()
            } else {
                durationView.setVisibility(View.GONE)
                labelView.setVisibility(View.GONE)
                durationView.setText("")
            }
            eveningSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onYatsiWarningToggled(
                    button!!,
                    isChecked
                )
            })

            // The five azan rows only switch their sound label between VISIBLE and INVISIBLE,
            // which keeps the row's space in the layout. They have no minutes field.
            val fajrAzanSwitch = rootView.findViewById<SwitchCompat>(R.id.sabah_azan_ses_text)
            labelView = rootView.findViewById<TextView>(R.id.sabah_azan_sesi)
            fajrAzanSwitch.setChecked(prefs.getBoolean("sabahezanonoff", true))
            if (fajrAzanSwitch.isChecked()) {
                labelView.setVisibility(View.VISIBLE)
            } else {
                labelView.setVisibility(View.INVISIBLE)
            }
            fajrAzanSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onSabahEzanToggled(
                    button!!,
                    isChecked
                )
            })

            val noonAzanSwitch = rootView.findViewById<SwitchCompat>(R.id.ogle_azan_ses_text)
            labelView = rootView.findViewById<TextView>(R.id.ogle_azan_sesi)
            noonAzanSwitch.setChecked(prefs.getBoolean("ogleezanonoff", true))
            if (noonAzanSwitch.isChecked()) {
                labelView.setVisibility(View.VISIBLE)
            } else {
                labelView.setVisibility(View.INVISIBLE)
            }
            noonAzanSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onOgleEzanToggled(
                    button!!,
                    isChecked
                )
            })

            val afternoonAzanSwitch = rootView.findViewById<SwitchCompat>(R.id.ikindi_azan_ses_text)
            labelView = rootView.findViewById<TextView>(R.id.ikindi_azan_sesi)
            afternoonAzanSwitch.setChecked(prefs.getBoolean("ikindiezanonoff", true))
            if (afternoonAzanSwitch.isChecked()) {
                labelView.setVisibility(View.VISIBLE)
            } else {
                labelView.setVisibility(View.INVISIBLE)
            }
            afternoonAzanSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onIkindiEzanToggled(
                    button!!,
                    isChecked
                )
            })

            val sunsetAzanSwitch = rootView.findViewById<SwitchCompat>(R.id.aksam_azan_ses_text)
            labelView = rootView.findViewById<TextView>(R.id.aksam_azan_sesi)
            sunsetAzanSwitch.setChecked(prefs.getBoolean("aksamezanonoff", true))
            if (sunsetAzanSwitch.isChecked()) {
                labelView.setVisibility(View.VISIBLE)
            } else {
                labelView.setVisibility(View.INVISIBLE)
            }
            sunsetAzanSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onAksamEzanToggled(
                    button!!,
                    isChecked
                )
            })

            val eveningAzanSwitch = rootView.findViewById<SwitchCompat>(R.id.yatsi_azan_ses_text)
            labelView = rootView.findViewById<TextView>(R.id.yatsi_azan_sesi)
            eveningAzanSwitch.setChecked(prefs.getBoolean("yatsiezanonoff", true))
            if (eveningAzanSwitch.isChecked()) {
                labelView.setVisibility(View.VISIBLE)
            } else {
                labelView.setVisibility(View.INVISIBLE)
            }
            eveningAzanSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onYatsiEzanToggled(
                    button!!,
                    isChecked
                )
            })

            // Geofence profiles are listed only off TV. loadProfiles refreshes the list and old
            // entries are removed first, so repeated onResume calls do not duplicate them. Each
            // profile becomes a tappable TextView that carries the profile as its tag.
            if (!this.isTv) {
                try {
                    val geoBox = rootView.findViewById<LinearLayout>(R.id.geofencebox)
                    if (geoBox != null) {
                        loadProfiles()
                        val profileLayout = geoBox.findViewById<LinearLayout>(R.id.ip_external_canvas)
                        profileLayout.removeAllViews()
                        val inflater =
                            hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        for (i in profiles.indices) {
                            val profilTextView = inflater.inflate(
                                R.layout.profiltextlayout,
                                profileLayout,
                                false
                            ) as TextView

                            // The selectable-item background is resolved from the theme for each
                            // entry, and the TypedArray is recycled straight after reading, as the
                            // framework requires.
                            val attrs = intArrayOf(R.attr.selectableItemBackground)
                            val typedArray =
                                hostActivity.obtainStyledAttributes(attrs)
                            profilTextView.setBackgroundResource(typedArray.getResourceId(0, 0))
                            typedArray.recycle()

                            // The profile is shown as [name]. onProfileClick reads the tag back to
                            // get its id and name.
                            profilTextView.setText("[" + profiles[i].name + "]")
                            profilTextView.setTag(profiles[i])
                            profilTextView.setOnClickListener(OnClickListener { view: View? ->
                                onProfileClick(view!!)
                            })
                            profileLayout.addView(profilTextView)
                        }
                        val addButton = geoBox.findViewById<Button>(R.id.add_geofence)
                        addButton.setOnClickListener(OnClickListener { view: View? ->
                            onAddProfileClick(view!!)
                        })
                    }
                } catch (ex: Exception) {
                }
            }

            // Bound only on TV; the "tvalarmswhenoff" flag defaults to true.
            if (this.isTv) {
                val tvAlarmSwitch = rootView.findViewById<SwitchCompat>(R.id.tvalarmswhenoff)
                tvAlarmSwitch.setChecked(prefs.getBoolean("tvalarmswhenoff", true))
                tvAlarmSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                    onTvAlarmsToggled(
                        button!!,
                        isChecked
                    )
                })
            }

            // The alarm permission card opens showAlarmPermissionDialog only off TV; on TV it is
            // hidden. A layout without the card is skipped.
            val alarmPermBox = rootView.findViewById<LinearLayout>(R.id.alarmpermbox)
            if (!this.isTv && alarmPermBox != null) {
                alarmPermBox.setOnClickListener(OnClickListener { view: View? ->
                    onAlarmPermissionClick(
                        view!!
                    )
                })
            } else if (alarmPermBox != null) {
                alarmPermBox.setVisibility(View.GONE)
            }

            val easyMuteBox = rootView.findViewById<LinearLayout>(R.id.easy_mute_box)
            if (easyMuteBox != null) {
                // Easy mute is hidden only in silent notification-only mode, that is notify-only
                // without voice. In normal or voice mode the box shows.
                if (location.isNotifyOnly() && !location.isNotifyVoiceOnly()) {
                    easyMuteBox.setVisibility(View.GONE)
                } else {
                    easyMuteBox.setVisibility(View.VISIBLE)
                }
                val easySwitch = rootView.findViewById<SwitchCompat>(R.id.easy_mute_text)
                easySwitch.setChecked(prefs.getBoolean("easy_mute", false))
                easySwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                    onEasyMuteToggled(
                        button!!,
                        isChecked
                    )
                })
            }

            val assistantSwitch = rootView.findViewById<SwitchCompat>(R.id.toggle_asistan)
            if (assistantSwitch != null) {
                assistantSwitch.setChecked(prefs.getBoolean("show_asistant", true))
                assistantSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                    onShowAssistantToggled(
                        button!!,
                        isChecked
                    )
                })
            }

            val hadithBox = rootView.findViewById<LinearLayout>(R.id.ishadis_box)
            if (hadithBox != null) {
                // The hadith switch is bound only for regions that
                // LandebexRepository.isSupportedLocale accepts; otherwise the box is hidden.
                if (LandebexRepository.isSupportedLocale(this.regionId)) {
                    val hadithSwitch = rootView.findViewById<SwitchCompat>(R.id.toggle_hadis)
                    hadithSwitch.setChecked(prefs.getBoolean("ishadis", true))
                    hadithSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                        onHadisToggled(
                            button!!,
                            isChecked
                        )
                    })
                } else {
                    hadithBox.setVisibility(View.GONE)
                }
            }
        } catch (ignored: Exception) {
        }

        // The vibration switch is bound outside the main try, so it is set up even if an earlier
        // row threw.
        if (!this.isTv) {
            try {
                val vibrationSwitch = rootView.findViewById<SwitchCompat>(R.id.vibrationsdetect)
                if (vibrationSwitch != null) {
                    vibrationSwitch.setChecked(prefs.getBoolean("isvibration", true))
                    vibrationSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                        onVibrationToggled(
                            button!!,
                            isChecked
                        )
                    })
                }
            } catch (ignored: Exception) {
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNotificationCardClick(clickedView: View) {
        showNotificationDialog()
    }

    /**
     * Lists the high-latitude methods from the string array and pre-checks
     * calcSettings.highLatMethod. The chosen position is stored as the method index, which
     * refreshSettingsView uses to index the same array.
     */
    private fun showHilatMethodDialog() {
        val values = ArrayList<String>()
        Collections.addAll<String>(values, *resources.getStringArray(R.array.EzanVakti_hilat_method))
        this.selectedValue = calcSettings.highLatMethod
        showChoiceListDialog(getString(R.string.Method), "hilatmethod", values)
    }

    /**
     * Turning the switch on opens showCumaDialog, and the pref becomes true only when that dialog
     * is saved. Turning it off writes false at once. In the denied branch, setChecked(false)
     * re-enters this handler with false, which writes "cumatakip" false.
     */
    private fun onCumaTakipToggled(toggle: CompoundButton, isChecked: Boolean) {
        if (isChecked && AppHelper.isNotificationPolicyDenied(hostActivity)) {
            showStopWidgetDialog()
            toggle.setChecked(false)
        } else {
            if (isChecked) {
                showCumaDialog()
            } else {
                StringHelper.putBooleanApply(prefs, "cumatakip", false)
            }
        }
    }

    /**
     * Same flow as cuma. On opens showSilentDialog, and saving it writes "vakitsessiz" true; off
     * writes false. setChecked(false) from the denied branch or from disableSilentAndDismiss
     * re-enters here with false.
     */
    private fun onVakitSessizToggled(toggle: CompoundButton, isChecked: Boolean) {
        if (isChecked && AppHelper.isNotificationPolicyDenied(hostActivity)) {
            showStopWidgetDialog()
            toggle.setChecked(false)
        } else {
            if (isChecked) {
                showSilentDialog()
            } else {
                StringHelper.putBooleanApply(prefs, "vakitsessiz", false)
            }
        }
    }

    /**
     * Needs both notification policy access and the background location check. If LocaleHelper
     * reports the location check failed, the switch is reset and nothing is saved. Otherwise the
     * new state is saved and EzanProfileService is enqueued with its region action. A reset
     * through setChecked(false) calls this handler again with false, which saves false only if the
     * location check then passes.
     */
    private fun onIscamiToggled(clickedView: CompoundButton, isChecked: Boolean) {
        if (isChecked && AppHelper.isNotificationPolicyDenied(hostActivity)) {
            showStopWidgetDialog()
            clickedView.setChecked(false)
        } else if (!app.jvm.internal.LocaleHelper.checkBackgroundLocationPermission(hostActivity)) {
            clickedView.setChecked(false)
        } else {
            prefs.edit().putBoolean("iscamisessiz", isChecked).apply()
            val intent = Intent(hostActivity, EzanProfileService::class.java)
            intent.setAction("com.draverio.ezanvakti.masjeed_region_server")
            EzanProfileService.enqueue(hostActivity, intent)
        }
    }

    /**
     * Turning the option off first shows the ne_demek info text. The new state is saved either
     * way.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onIsimsakToggled(clickedView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            showInfoDialog(getString(R.string.ne_demek))
        }
        StringHelper.putBooleanApply(prefs, "isimsakvaktinde", isChecked)
    }

    /**
     * Two fixed options: position 0 stores shafi and 1 stores hanefi in calcSettings.juristic.
     * refreshSettingsView shows the same mapping.
     */
    private fun showJuristicDialog() {
        val values = ArrayList<String>()
        values.add(getString(R.string.shafi))
        values.add(getString(R.string.hanefi))
        this.selectedValue = calcSettings.juristic
        showChoiceListDialog(getString(R.string.juristic), "juristic", values)
    }

    /**
     * Maps a sound row to its preference key and an index. Warning rows get 0 to 5, imsak to
     * yatsi, and azan rows get 6 to 10, sabah to yatsi. The index names the row through
     * getSoundName. An id not in the list keeps index 0.
     */
    private fun chooseAlarmSound(clickedView: View) {
        var internalKey = ""
        var index = 0
        val id = clickedView.id
        if (id == R.id.imsak_uyari_sesi) {
            internalKey = "imsakuyarisesi"; index = 0
        } else if (id == R.id.sunrise_uyari_sesi) {
            internalKey = "gunesuyarisesi"; index = 1
        } else if (id == R.id.noon_uyari_sesi) {
            internalKey = "ogleuyarisesi"; index = 2
        } else if (id == R.id.ikindi_uyari_sesi) {
            internalKey = "ikindiuyarisesi"; index = 3
        } else if (id == R.id.sunset_uyari_sesi) {
            internalKey = "aksamuyarisesi"; index = 4
        } else if (id == R.id.yatsi_uyari_sesi) {
            internalKey = "yatsiuyarisesi"; index = 5
        } else if (id == R.id.sabah_azan_sesi) {
            internalKey = "sabahezansesi"; index = 6
        } else if (id == R.id.ogle_azan_sesi) {
            internalKey = "ogleezansesi"; index = 7
        } else if (id == R.id.ikindi_azan_sesi) {
            internalKey = "ikindiezansesi"; index = 8
        } else if (id == R.id.aksam_azan_sesi) {
            internalKey = "aksamezansesi"; index = 9
        } else if (id == R.id.yatsi_azan_sesi) {
            internalKey = "yatsiezansesi"; index = 10
        }

        // A picker with its pending flag set is replaced by a fresh one. The callback is set on
        // every call because the instance may be new; after a selection it redraws all labels
        // through updateTimeLabels.
        if (voicePlayer.pending) voicePlayer = AlertSoundPicker(hostActivity, 0)
        voicePlayer.callback = AlertSoundPicker.SelectionCallback { this.updateTimeLabels() }
        // "AYARLAR" and the city label are passed through to the picker.
        voicePlayer.showSoundDialog(internalKey, this.getSoundName(index), "AYARLAR", location.city.label)
    }

    /**
     * Writes only the pref; the ezanDuasi field that the notification dialog reads stays as it is.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun saveEzanDuasiPref(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "ezanduasi", isChecked)
    }

    /**
     * Minutes stepper for a warning or kerahat row. The label shows the stored value, read as a
     * string or an int according to isStringKey, with value as the fallback. b_next decrements and
     * b_prev increments, and each tap saves at once through decrementValue or incrementValue.
     * Cancelling the dialog runs onCountDialogCancel, which writes the minutes into the row and
     * reschedules alarms. The dialog goes into the shared field because those handlers read its
     * label from there.
     */
    private fun showCountDialog(view: EzanTextView, value: Int, key: String, isStringKey: Boolean) {
        dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.multiple_choice)
        dialog.setContentView(R.layout.settings_kerahat_dialog)
        val txt = dialog.findViewById<TextView>(R.id.m)
        val builder = StringBuilder("")
        if (isStringKey) builder.append(prefs.getString(key, "" + value))
        else builder.append(prefs.getInt(key, value))
        txt.setText(builder.toString())

        try {
            // The buttons are wired after show(). While paused the dialog is built but not shown,
            // and its buttons are wired anyway.
            if (!paused) dialog.show()
        } catch (ignored: Exception) {
        }

        val minusView = dialog.findViewById<View>(R.id.b_next)
        minusView.setOnClickListener(OnClickListener { v: View? -> this.decrementValue(isStringKey, key, v!!) })

        val plusView = dialog.findViewById<View>(R.id.b_prev)
        plusView.setOnClickListener(OnClickListener { v: View? -> this.incrementValue(isStringKey, key, v!!) })

        dialog.setOnCancelListener(OnCancelListener { di: DialogInterface? ->
            onCountDialogCancel(
                isStringKey, view, di!!
            )
        })
    }

    /**
     * Shows the six per-prayer offsets as buttons tagged 0 to 5: fajr, sunrise, dhuhr, asr,
     * maghrib, isha. Each button opens showDurationDialog, and cancelling that dialog writes the
     * number into calcSettings by tag. b_prev confirms through onAnglesConfirm, which saves and
     * redraws. This dialog is a local, so the shared dialog field refers to the duration dialog
     * opened on top of it.
     */
    private fun showAngleDialog() {
        val dialog = Dialog(hostActivity)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.settings_aci_dialog)

        val fajrButton = dialog.findViewById<Button>(R.id.imsak_offset)
        fajrButton.setText(String.format("%d", calcSettings.fajrOffset))
        fajrButton.setTag(0)
        fajrButton.setOnClickListener(angleClickListener)

        val sunriseButton = dialog.findViewById<Button>(R.id.sunrise_offset)
        sunriseButton.setText(String.format("%d", calcSettings.sunriseOffset))
        sunriseButton.setTag(1)
        sunriseButton.setOnClickListener(angleClickListener)

        val noonButton = dialog.findViewById<Button>(R.id.noon_offset)
        noonButton.setText(String.format("%d", calcSettings.dhuhrOffset))
        noonButton.setTag(2)
        noonButton.setOnClickListener(angleClickListener)

        val afternoonButton = dialog.findViewById<Button>(R.id.afternoon_offset)
        afternoonButton.setText(String.format("%d", calcSettings.asrOffset))
        afternoonButton.setTag(3)
        afternoonButton.setOnClickListener(angleClickListener)

        val sunsetButton = dialog.findViewById<Button>(R.id.sunset_offset)
        sunsetButton.setText(String.format("%d", calcSettings.maghribOffset))
        sunsetButton.setTag(4)
        sunsetButton.setOnClickListener(angleClickListener)

        val eveningButton = dialog.findViewById<Button>(R.id.evening_offset)
        eveningButton.setText(String.format("%d", calcSettings.ishaOffset))
        eveningButton.setTag(5)
        eveningButton.setOnClickListener(angleClickListener)

        val btnPrev = dialog.findViewById<Button>(R.id.b_prev)
        btnPrev.setOnClickListener(OnClickListener { view: View? ->
            onAnglesConfirm(
                dialog, view!!
            )
        })

        try {
            dialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Writes 0, 1 or 2 for on, off or auto through TimeUtil.putIntPref, then calls
     * adManager.showBack. An unknown id writes nothing but still calls showBack.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onDarkModeChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.darkon -> TimeUtil.putIntPref(prefs, "darkmode", 0)
            R.id.darkoff -> TimeUtil.putIntPref(prefs, "darkmode", 1)
            R.id.darkauto -> TimeUtil.putIntPref(prefs, "darkmode", 2)
            else -> {}
        }
        adManager.showBack()
    }

    /**
     * Saves the flag and redraws the ikindi row the way setupViews does: when on, minutes from
     * "ikindiuyarisuresi" (default "45") with imsak_dk; when off, blank and hidden.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onIkindiWarningToggled(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "ikindiuyarionoff", isChecked)
        durationView = rootView.findViewById<EzanTextView>(R.id.ikindi_no)
        labelView = rootView.findViewById<TextView>(R.id.ikindi_uyari_sesi)
        if (isChecked) {
            durationView.setVisibility(View.VISIBLE)
            labelView.setVisibility(View.VISIBLE)
            durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            durationView.setText(
                String.format(
                    "%d",
                    prefs.getString("ikindiuyarisuresi", "45")!!.toInt()
                )
                        + getString(R.string.imsak_dk)
            )
        } else {
            durationView.setVisibility(View.GONE)
            labelView.setVisibility(View.GONE)
            durationView.setText("")
        }
    }

    /**
     * Enables the four calculation cards and clears any icon tint left by disableCardClicks. The
     * casts throw if a card is missing from the layout.
     */
    fun setupCardClicks() {
        val angleCard = rootView.findViewById<View?>(R.id.angle_box) as LinearLayout
        val methodCard = rootView.findViewById<View?>(R.id.methodchoose_box) as LinearLayout
        val juristicCard = rootView.findViewById<View?>(R.id.juristictool_box) as LinearLayout
        val hilatMethodCard =
            rootView.findViewById<View?>(R.id.hilatmethodtool_box) as LinearLayout

        angleCard.setOnClickListener(OnClickListener { view: View? ->
            onAngleClick(
                view!!
            )
        })
        methodCard.setOnClickListener(OnClickListener { view: View? ->
            onMethodChoiceClick(view!!)
        })
        juristicCard.setOnClickListener(OnClickListener { view: View? ->
            onJuristicClick(
                view!!
            )
        })
        hilatMethodCard.setOnClickListener(OnClickListener { view: View? ->
            onHilatMethodClick(
                view!!
            )
        })

        rootView.findViewById<ImageView>(R.id.angle_icon).setColorFilter(null)
        rootView.findViewById<ImageView>(R.id.methodchoose_icon).setColorFilter(null)
        rootView.findViewById<ImageView>(R.id.juristictool_icon).setColorFilter(null)
        rootView.findViewById<ImageView>(R.id.hilatmethodtool_ico).setColorFilter(null)
    }

    /**
     * Same drawing as onIkindiWarningToggled, for the sunset row and key "aksamuyarisuresi".
     */
    @Suppress("UNUSED_PARAMETER")
    fun onAksamWarningToggled(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "aksamuyarionoff", isChecked)
        durationView = rootView.findViewById<EzanTextView>(R.id.sunset_no)
        labelView = rootView.findViewById<TextView>(R.id.sunset_uyari_sesi)
        if (isChecked) {
            durationView.setVisibility(View.VISIBLE)
            labelView.setVisibility(View.VISIBLE)
            durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            durationView.setText(
                String.format(
                    "%d",
                    prefs.getString("aksamuyarisuresi", "45")!!.toInt()
                )
                        + getString(R.string.imsak_dk)
            )
        } else {
            durationView.setVisibility(View.GONE)
            labelView.setVisibility(View.GONE)
            durationView.setText("")
        }
    }

    /**
     * Resets "kurulansonsaat" and "kurmagunu" to 0 and calls adManager.attachActivity before
     * building the dialog, the same steps setAlarmUse repeats on each switch change. The dialog
     * cannot be cancelled; its save button stores the switch state and closes it.
     */
    fun showAlarmPermissionDialog() {
        val useAlarm = prefs.getBoolean("isusealarm", true)
        // Writes true back when the stored value is true or missing. A stored false is left as it
        // is.
        if (useAlarm) {
            StringHelper.putBooleanApply(prefs, "isusealarm", true)
        }
        prefs.edit().putLong("kurulansonsaat", 0L).apply()
        prefs.edit().putLong("kurmagunu", 0L).apply()
        adManager.attachActivity(hostActivity)
        dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.settings_alarm_dialog)
        dialog.setCancelable(false)
        val saveButton = dialog.findViewById<Button>(R.id.b_next)
        val huaweiButton = dialog.findViewById<Button>(R.id.b_huawei)
        val huaweiBox = dialog.findViewById<LinearLayout>(R.id.huawei_box)
        val autostartBox = dialog.findViewById<LinearLayout>(R.id.autostart_box)
        val canvasBox = dialog.findViewById<LinearLayout>(R.id.ip_external_canvas)
        val manufacturer = Build.MANUFACTURER
        "huawei".equals(manufacturer, ignoreCase = true)
        // The first box is hidden on every device. The autostart box stays only when
        // Build.MANUFACTURER matches one of the two names checked, ignoring case.
        huaweiBox.setVisibility(View.GONE)
        if (!"sony".equals(manufacturer, ignoreCase = true) && !"xiaomi".equals(manufacturer, ignoreCase = true)) {
            autostartBox.setVisibility(View.GONE)
        }
        huaweiButton.setOnClickListener(OnClickListener { view: View? -> launchHuaweiSettings(view!!) })
        saveButton.setOnClickListener(OnClickListener { view: View? -> saveAlarmSetting(view!!) })
        val useAlarmSwitch = dialog.findViewById<SwitchCompat>(R.id.usealarm_t)
        useAlarmSwitch.setChecked(useAlarm)
        useAlarmSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            setAlarmUse(button!!, isChecked)
        })
        // The dialog is shown only when at least one of the three boxes is still visible. Since
        // the first box is already hidden, that depends on the autostart and canvas boxes.
        if (huaweiBox.getVisibility() == View.VISIBLE || autostartBox.getVisibility() == View.VISIBLE || canvasBox.getVisibility() == View.VISIBLE) {
            try {
                dialog.show()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Same drawing as onIkindiWarningToggled, for the yatsi row and key "yatsiuyarisuresi".
     */
    @Suppress("UNUSED_PARAMETER")
    fun onYatsiWarningToggled(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "yatsiuyarionoff", isChecked)
        durationView = rootView.findViewById<EzanTextView>(R.id.yatsi_no)
        labelView = rootView.findViewById<TextView>(R.id.yatsi_uyari_sesi)
        if (isChecked) {
            durationView.setVisibility(View.VISIBLE)
            labelView.setVisibility(View.VISIBLE)
            durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            durationView.setText(
                String.format(
                    "%d",
                    prefs.getString("yatsiuyarisuresi", "45")!!.toInt()
                )
                        + getString(R.string.imsak_dk)
            )
        } else {
            durationView.setVisibility(View.GONE)
            labelView.setVisibility(View.GONE)
            durationView.setText("")
        }
    }

    /**
     * Saves the flag and hides the label with INVISIBLE, so the row keeps its size.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onSabahEzanToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "sabahezanonoff", isChecked)
        labelView = rootView.findViewById<TextView>(R.id.sabah_azan_sesi)
        labelView.setVisibility(if (isChecked) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Presents three modes stored in two prefs. Normal has notifonly false, silent
     * notification-only has notifonly true and notifonlyvoice false, and voice notification-only
     * has both true. The current mode's marker icon is made visible. Each option opens a yes/no
     * confirmation that writes the prefs, and closing this dialog calls onDialogResumed to redraw
     * the screen.
     */
    fun showNotificationDialog() {
        val dialog = Dialog(hostActivity)
        dialog.setContentView(R.layout.settings_notif_dialog)
        dialog.setCancelable(true)
        val notifOn = prefs.getBoolean("notifonly", false)
        val notifVoiceOn = prefs.getBoolean("notifonlyvoice", false)
        val toggleView = dialog.findViewById<SwitchCompat>(R.id.toggle)

        val iconMuteSelected = dialog.findViewById<ImageView>(R.id.notif_op_1_ok)
        val iconMuteUnselected = dialog.findViewById<ImageView>(R.id.notif_op_1_no)
        val iconVoiceSelected = dialog.findViewById<ImageView>(R.id.notif_op_2_ok)

        iconMuteSelected.visibility = View.INVISIBLE
        iconMuteUnselected.visibility = View.INVISIBLE
        iconVoiceSelected.visibility = View.INVISIBLE

        val alertNoveLayout = dialog.findViewById<LinearLayout>(R.id.alertnewlayou)
        if (notifOn) {
            // Example: notifonly true and notifonlyvoice false shows the mute marker and hides
            // alertnewlayou.
            if (notifVoiceOn) {
                iconVoiceSelected.visibility = View.VISIBLE
            } else {
                alertNoveLayout.visibility = View.GONE
                iconMuteSelected.visibility = View.VISIBLE
            }
        } else {
            iconMuteUnselected.visibility = View.VISIBLE
        }

        val optionMute = dialog.findViewById<RelativeLayout>(R.id.notifonly)
        optionMute.setOnClickListener(OnClickListener { view: View? ->
            onNotifOnlySelected(iconMuteSelected, iconMuteUnselected, iconVoiceSelected, alertNoveLayout, dialog, view!!)
        })
        val optionVoice = dialog.findViewById<RelativeLayout>(R.id.notifonlyvoice)
        optionVoice.setOnClickListener(OnClickListener { view: View? ->
            onNotifVoiceSelected(iconMuteSelected, iconMuteUnselected, iconVoiceSelected, alertNoveLayout, dialog, view!!)
        })
        val optionNormal = dialog.findViewById<RelativeLayout>(R.id.notifnormal)
        optionNormal.setOnClickListener(OnClickListener { view: View? ->
            onNormalSelected(iconMuteSelected, iconMuteUnselected, iconVoiceSelected, alertNoveLayout, dialog, view!!)
        })

        // The duas toggle starts from the ezanDuasi field and writes both the field and the pref
        // through saveEzanDuasi.
        toggleView.setChecked(ezanDuasi)
        toggleView.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            saveEzanDuasi(button!!, isChecked)
        })
        // Any dismissal, including back, reruns onResume so the main screen reflects the new mode.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { di: DialogInterface? ->
            onDialogResumed(di)
        })
        try {
            if (!paused) {
                dialog.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Saves the flag and switches the noon azan label between VISIBLE and INVISIBLE.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onOgleEzanToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "ogleezanonoff", isChecked)
        labelView = rootView.findViewById<TextView>(R.id.ogle_azan_sesi)
        labelView.setVisibility(if (isChecked) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Persists calcSettings for the active city in the "SEHIRLER" file. Keys are "sehir", the city
     * index and a suffix; for example, index 2 gives "sehir2juristic" and "sehir2cfajr". apply()
     * updates memory at once and writes the file in the background.
     */
    fun saveCitySettings() {
        val editor = hostActivity.getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE).edit()
        val cityIndex = location.cityIndex
        editor.putBoolean("sehir" + cityIndex + "isauto", calcSettings.isAuto)
        editor.putInt("sehir" + cityIndex + "methoddisplayid", calcSettings.displayId)
        editor.putInt("sehir" + cityIndex + "methodid", calcSettings.methodId)
        editor.putInt("sehir" + cityIndex + "juristic", calcSettings.juristic)
        editor.putInt("sehir" + cityIndex + "hilatmethod", calcSettings.highLatMethod)
        editor.putInt("sehir" + cityIndex + "cfajr", calcSettings.fajrOffset)
        editor.putInt("sehir" + cityIndex + "csunrise", calcSettings.sunriseOffset)
        editor.putInt("sehir" + cityIndex + "cdhuhr", calcSettings.dhuhrOffset)
        editor.putInt("sehir" + cityIndex + "casr", calcSettings.asrOffset)
        editor.putInt("sehir" + cityIndex + "cmagrib", calcSettings.maghribOffset)
        editor.putInt("sehir" + cityIndex + "cisha", calcSettings.ishaOffset)
        editor.apply()
    }

    /**
     * Saves the flag and switches the ikindi azan label between VISIBLE and INVISIBLE.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onIkindiEzanToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "ikindiezanonoff", isChecked)
        labelView = rootView.findViewById<TextView>(R.id.ikindi_azan_sesi)
        labelView.setVisibility(if (isChecked) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Two spinners set the minutes before and after, stored as "cumaonce" and "cumasonra" with
     * defaults 20 and 40. toMinutes turns minutes into positions, for example 20 into 4 and 40
     * into 8, and saveCumaSettings multiplies back by 5. b_prev turns the switch off and closes;
     * b_next saves.
     */
    fun showCumaDialog() {
        val dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.settings_cumatp_dialog)

        val spinBefore = dialog.findViewById<Spinner>(R.id.sessizim_s)
        spinBefore.setAdapter(ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, spinnerValues))
        // A stored value that is not a multiple of 5 rounds down: 22 shows position 4 and is saved
        // back as 20.
        spinBefore.setSelection(toMinutes(prefs.getInt("cumaonce", 20)))

        val spinAfter = dialog.findViewById<Spinner>(R.id.sessizog_s)
        spinAfter.setAdapter(ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, spinnerValues))
        spinAfter.setSelection(toMinutes(prefs.getInt("cumasonra", 40)))

        val btnPrev = dialog.findViewById<Button>(R.id.b_prev)
        btnPrev.setOnClickListener(OnClickListener { view: View? ->
            disableCumaTakipAndDismiss(
                dialog, view!!
            )
        })

        val btnNext = dialog.findViewById<Button>(R.id.b_next)
        btnNext.setOnClickListener(OnClickListener { view: View? ->
            saveCumaSettings(
                dialog, view!!
            )
        })

        dialog.show()
    }

    /**
     * Saves the flag and switches the sunset azan label between VISIBLE and INVISIBLE.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onAksamEzanToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "aksamezanonoff", isChecked)
        labelView = rootView.findViewById<TextView>(R.id.aksam_azan_sesi)
        labelView.setVisibility(if (isChecked) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Generic single-choice list used for the method, juristic and high-latitude choices. type
     * tells onChoiceConfirm which calcSettings field receives selectedValue. Callers set
     * selectedValue first so the current choice is pre-checked. The search bar of the shared
     * layout is hidden. Both the adapter and the dialog go into shared fields that the item and
     * button handlers read.
     */
    fun showChoiceListDialog(title: String, type: String, values: ArrayList<String>) {
        dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.multiple_choice)
        val dialogList = dialog.findViewById<ListView>(R.id.lvcity)
        val searchBar = dialog.findViewById<EzanTextView>(R.id.searchbar)
        searchBar.setVisibility(View.GONE)
        val toolbar = dialog.findViewById<Toolbar>(R.id.dialogtolbr)
        toolbar.setTitle(title)
        listAdapter = ChoiceAdapter(hostActivity, R.layout.multiple_choice_item, values)
        dialogList.setAdapter(listAdapter)
        dialogList.setOnItemClickListener(itemClickListener)

        val btnOk = dialog.findViewById<Button>(R.id.b_ok)
        btnOk.setOnClickListener(OnClickListener { view: View? -> onChoiceConfirm(type, view!!) })
        val btnCancel = dialog.findViewById<Button>(R.id.b_iptal)
        btnCancel.setOnClickListener(OnClickListener { view: View? -> onChoiceDismissClick(view!!) })

        try {
            if (!paused) dialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Saves the flag and switches the yatsi azan label between VISIBLE and INVISIBLE.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onYatsiEzanToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "yatsiezanonoff", isChecked)
        labelView = rootView.findViewById<TextView>(R.id.yatsi_azan_sesi)
        labelView.setVisibility(if (isChecked) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * The tag set in setupViews is the GeofenceProfile. Its id and name go to the detail screen as
     * "profileid" and "profilename".
     */
    fun onProfileClick(clickedView: View) {
        val profile = clickedView.getTag() as GeofenceProfile
        val intent = Intent(hostActivity, ProfilDetayAyarActivity::class.java)
        intent.putExtra("profileid", profile.profileId)
        intent.putExtra("profilename", profile.name)
        this.startActivity(intent)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAddProfileClick(clickedView: View) {
        // The add-profile screen opens only when LocaleHelper.checkBackgroundLocationPermission returns true.
        if (app.jvm.internal.LocaleHelper.checkBackgroundLocationPermission(hostActivity)) {
            this.startActivity(Intent(hostActivity, ProfilEkleActivity::class.java))
        }
    }

    /**
     * Turns stored minutes into a spinner position by integer division by 5: 0 gives 0, 15 gives
     * 3, 20 gives 4 and 22 gives 4. Values of 75 or more give positions past the last of the 15
     * entries.
     */
    fun toMinutes(minutes: Int): Int {
        if (minutes == 0) return 0
        return minutes / 5
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTvAlarmsToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "tvalarmswhenoff", isChecked)
    }

    /** Asks for the location permission that detectLocation needs, unless it is already granted. */
    fun ensurePermissions() {
        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1)
        }
    }

    /**
     * Asks for location permission if it is missing, then fetches times in the background for the
     * current city and index. The callbacks only post what 0 for success or 3 for failure to
     * messageHandler after 50 ms, so the UI work happens on the handler's thread and is dropped if
     * the fragment is paused by then. requestPermissions only starts the prompt, so the fetch
     * begins without waiting for the answer.
     */
    fun detectLocation() {
        this.ensurePermissions()
        PrayerTimesDownloader.fetchTimesAsync(
            hostActivity, this.location.city, this.location.cityIndex, object : LoadCallback {
                override fun onSuccess() {
                    messageHandler.sendEmptyMessageDelayed(0, 50L)
                }

                override fun onFailure() {
                    messageHandler.sendEmptyMessageDelayed(3, 50L)
                }
            })
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAlarmPermissionClick(clickedView: View) {
        this.showAlarmPermissionDialog()
    }

    /**
     * Redraws the calculation cards from calcSettings. A city index above 0 hides the
     * auto-location box and enables the cards. At index 0 or below the auto toggle is shown, and
     * its cards are disabled while auto is on.
     */
    fun refreshSettingsView() {
        val autoLocationBox = rootView.findViewById<View?>(R.id.auto_location_box) as LinearLayout
        if (location.cityIndex > 0) {
            autoLocationBox.setVisibility(View.GONE)
            setupCardClicks()
        } else {
            autoLocationBox.setVisibility(View.VISIBLE)
            val autoToggle = rootView.findViewById<View?>(R.id.toggle2) as SwitchCompat
            autoToggle.setVisibility(View.VISIBLE)
            // The listener is removed before setChecked, so restoring isAuto does not run
            // onCityAutoToggled and save again.
            autoToggle.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
            autoToggle.setEnabled(true)
            autoToggle.setChecked(calcSettings.isAuto)
            autoToggle.setOnCheckedChangeListener(OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                onCityAutoToggled(
                    button!!,
                    isChecked
                )
            })
            if (calcSettings.isAuto) disableCardClicks()
            else setupCardClicks()
        }

        // For the method name, CalculationMethods.forCity lists the entries for this city and
        // indexOf finds displayId among them. A failure is printed and the old text kept.
        val cities = CalculationMethods.forCity(hostActivity, location.city)
        val angleValue = rootView.findViewById<View?>(R.id.calaculationmetod) as TextView
        try {
            val index = CalculationMethods.indexOf(
                calcSettings.displayId, cities
            )
            val entry = (cities.get(index) as CityEntry)
            angleValue.setText(entry.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val anglesText = rootView.findViewById<View?>(R.id.angles) as TextView
        val anglesBuilder = StringBuilder()
        // Offsets are joined with commas in the order fajr, sunrise, dhuhr, asr, maghrib, isha.
        // For example, -2, -7, 7, 4, 9 and 2 show "-2,-7,7,4,9,2".
        anglesText.setText(
            anglesBuilder.append(String.format("%d,", calcSettings.fajrOffset)).append(String.format("%d,", calcSettings.sunriseOffset)).append(
                String.format("%d,", calcSettings.dhuhrOffset)
            ).append(String.format("%d,", calcSettings.asrOffset)).append(
                String.format("%d,", calcSettings.maghribOffset)
            ).append(String.format("%d", calcSettings.ishaOffset)).toString()
        )

        val juristicValue = rootView.findViewById<View?>(R.id.juristictool) as TextView
        val juristicIndex = calcSettings.juristic
        // juristic 0 or 1 sets the text; any other value leaves the previous text.
        if (juristicIndex == 0) juristicValue.setText(getString(R.string.shafi))
        else if (juristicIndex == 1) juristicValue.setText(getString(R.string.hanefi))

        val hilatMethodValue = rootView.findViewById<View?>(R.id.hilatmltodtool) as TextView
        // highLatMethod indexes the string array directly with no catch here, so it must lie
        // within the array's bounds.
        hilatMethodValue.setText(resources.getStringArray(R.array.EzanVakti_hilat_method)[calcSettings.highLatMethod])
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEasyMuteToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "easy_mute", isChecked)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onShowAssistantToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "show_asistant", isChecked)
    }

    /**
     * Switches the host to PreferencesFragment through adManager, passing the code and color
     * shown.
     */
    fun showAd() {
        adManager.showFragment(PreferencesFragment(), 21, Color.parseColor("#195F79"))
    }

    @Suppress("UNUSED_PARAMETER")
    fun onHadisToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "ishadis", isChecked)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onMethodChoiceClick(clickedView: View) {
        showMethodChoiceDialog()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onVibrationToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "isvibration", isChecked)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAngleClick(clickedView: View) {
        showAngleDialog()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onKazaTrackToggled(clickedView: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "kazatakip", isChecked)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onJuristicClick(clickedView: View) {
        showJuristicDialog()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onHilatMethodClick(clickedView: View) {
        showHilatMethodDialog()
    }

    /**
     * Opens the vendor system-manager activity named by package and class. When that activity is
     * absent, startActivity throws and a toast appears instead.
     */
    @Suppress("UNUSED_PARAMETER")
    fun launchHuaweiSettings(clickedView: View) {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"
            )
            this.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(hostActivity, "There is a problem while launching system settings", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reads the switch through the shared dialog field, so the alarm dialog must be the one
     * assigned last. Any failure is ignored and the dialog stays open.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveAlarmSetting(clickedView: View) {
        try {
            val useAlarmSwitch = dialog.findViewById<SwitchCompat>(R.id.usealarm_t)
            prefs.edit().putBoolean("isusealarm", useAlarmSwitch.isChecked()).apply()
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Saves on every switch change and repeats the reset and attachActivity steps of
     * showAlarmPermissionDialog, so the new choice applies before the save button is pressed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setAlarmUse(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "isusealarm", isChecked)
        prefs.edit().putLong("kurulansonsaat", 0L).apply()
        prefs.edit().putLong("kurmagunu", 0L).apply()
        adManager.attachActivity(hostActivity)
    }

    /**
     * Opens a web page with ACTION_VIEW. When no app can handle it, a toast shows the exception
     * message.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openNotificationModuleUrl(clickedView: View) {
        val intent = Intent("android.intent.action.VIEW")
        intent.setData(Uri.parse("https://www.prayer-app.example/bildirim-modulu/"))
        try {
            this.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(hostActivity, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on a worker thread started by onNotifOnlyEnabled. It builds its own PrayerTimes rather
     * than reading fragment fields, then restores the default sounds for that city's label.
     */
    fun downloadSoundAsync() {
        val prayerLoc = PrayerTimes(hostActivity)
        AlertSoundPicker.restoreDefaultSounds(hostActivity, prayerLoc.city.label)
    }

    /**
     * Turning auto on replaces calcSettings with what CalculationMethods gives for the region and
     * the current country code. The extreme-latitude variant is used when latitude is above 45 or
     * below -45, for example 52.5 or -46 but not 45 itself. The view is then redrawn and the cards
     * disabled. Turning auto off only enables the cards and keeps the current values. Either way
     * the result is saved.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCityAutoToggled(toggle: CompoundButton, isChecked: Boolean) {
        calcSettings.isAuto = isChecked
        if (isChecked) {
            val lat = location.city.latitude
            val extreme = lat > 45.0 || lat < -45.0
            val clickListener = CalculationMethods(extreme)
            // The country code is read from the old settings before they are replaced.
            val country = calcSettings.getCountryCode()
            calcSettings = clickListener.forCountry(this.regionId, country)
            // Set again because forCountry returns a different object from the one flagged above.
            calcSettings.isAuto = true
            refreshSettingsView()
            disableCardClicks()
        } else {
            setupCardClicks()
        }
        saveCitySettings()
    }

    /**
     * Handles confirmed silent notification-only mode: sets notifonly true, notifonlyvoice false
     * and "kurmagunu" to 0. It hides the passed layout, closes the mode dialog, shows the nt_info
     * message and closes the confirmation. On newer systems, when the sabah azan file is missing
     * from files/uyari, default sounds are restored on a new thread.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNotifOnlyEnabled(
        notifSpinner: LinearLayout,
        dialog: Dialog,
        confirmDialog: DialogInterface,
        which: Int
    ) {
        StringHelper.putBooleanApply(prefs, "notifonly", true)
        StringHelper.putBooleanApply(prefs, "notifonlyvoice", false)
        prefs.edit().putLong("kurmagunu", 0L).apply()
        notifSpinner.visibility = View.GONE
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
        showInfoDialog(getString(R.string.nt_info))
        try {
            confirmDialog.dismiss()
        } catch (ignored: Exception) {
        }

        // SDK_INT above N_MR1 means API 26 (O) or newer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            val sabahFile = File(
                hostActivity.filesDir.toString() + "/uyari/sabahezansesi.mp3"
            )
            if (!sabahFile.exists()) {
                Thread { downloadSoundAsync() }.start()
            }
        }
    }

    /**
     * Closes the confirmation first, so it is gone whether or not the settings screen opens.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openPolicyAccessSettings(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        try {
            val intent = Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
            // Starting only when a handler exists avoids ActivityNotFoundException on devices
            // without this settings screen.
            if (hostActivity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
                this.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the marker to the mute option at once, then asks for confirmation. Yes runs
     * onNotifOnlyEnabled; no hides all three markers through hideIconsAndCancel. The confirmation
     * cannot be cancelled, so one of its buttons must be pressed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNotifOnlySelected(
        iconMuteSelected: ImageView,
        iconMuteUnselected: ImageView,
        iconVoiceSelected: ImageView,
        notifSpinner: LinearLayout,
        dialog: Dialog,
        clickedView: View
    ) {
        iconMuteSelected.setVisibility(View.VISIBLE)
        iconMuteUnselected.setVisibility(View.INVISIBLE)
        iconVoiceSelected.setVisibility(View.INVISIBLE)
        val builder = AlertDialog.Builder(hostActivity)
        builder.setMessage(getString(R.string.notif_not)).setCancelable(false)
            .setPositiveButton(
                getString(R.string.yes),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int ->
                    onNotifOnlyEnabled(notifSpinner, dialog, di!!, which)
                })
            .setNegativeButton(
                getString(R.string.no),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int ->
                    hideIconsAndCancel(iconMuteSelected, iconMuteUnselected, iconVoiceSelected, di!!, which)
                })
        val choiceDialog: Dialog = builder.create()
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        try {
            if (!paused) {
                choiceDialog.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens PreferencesFragment through showAd.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onShowAdClick(clickedView: View) {
        showAd()
    }

    /**
     * Handles confirmed normal mode: both flags false, "kurmagunu" reset to 0 and the passed
     * layout shown again, then both dialogs closed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNotifOnlyDisabled(
        notifSpinner: LinearLayout,
        dialog: Dialog,
        confirmDialog: DialogInterface,
        which: Int
    ) {
        StringHelper.putBooleanApply(prefs, "notifonly", false)
        StringHelper.putBooleanApply(prefs, "notifonlyvoice", false)
        prefs.edit().putLong("kurmagunu", 0L).apply()
        notifSpinner.visibility = View.VISIBLE
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
        try {
            confirmDialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the wizard in edit mode for the active city, passing "isedit" true and "aktifsehir"
     * set to the city index.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openWizard(clickedView: View) {
        val intent = Intent(hostActivity, WizardActivity::class.java)
        intent.putExtra("isedit", true)
        intent.putExtra("aktifsehir", location.cityIndex)
        this.startActivity(intent)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onDetectLocationButton(clickedView: View) {
        detectLocation()
    }

    /**
     * Moves the marker to normal mode, then asks for confirmation. Yes runs onNotifOnlyDisabled;
     * no hides all markers through hideIconsAndCancelB.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNormalSelected(
        iconMuteSelected: ImageView,
        iconMuteUnselected: ImageView,
        iconVoiceSelected: ImageView,
        notifSpinner: LinearLayout,
        dialog: Dialog,
        clickedView: View
    ) {
        iconMuteSelected.setVisibility(View.INVISIBLE)
        iconMuteUnselected.setVisibility(View.VISIBLE)
        iconVoiceSelected.setVisibility(View.INVISIBLE)
        val builder = AlertDialog.Builder(hostActivity)
        builder.setMessage(getString(R.string.notif_not)).setCancelable(false)
            .setPositiveButton(
                getString(R.string.yes),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int ->
                    onNotifOnlyDisabled(notifSpinner, dialog, di!!, which)
                })
            .setNegativeButton(
                getString(R.string.no),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int ->
                    hideIconsAndCancelB(iconMuteSelected, iconMuteUnselected, iconVoiceSelected, di!!, which)
                })
        val choiceDialog: Dialog = builder.create()
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        try {
            if (!paused) {
                choiceDialog.show()
            }
        } catch (ignored: Exception) {
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun openLogin(clickedView: View) {
        this.startActivity(Intent(hostActivity, LoginActivity::class.java))
    }

    /**
     * Handles confirmed voice notification-only mode: both flags true, "kurmagunu" reset to 0, the
     * passed layout shown, then both dialogs closed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNotifOnlyVoiceEnabled(
        notifSpinner: LinearLayout,
        dialog: Dialog,
        confirmDialog: DialogInterface,
        which: Int
    ) {
        StringHelper.putBooleanApply(prefs, "notifonly", true)
        StringHelper.putBooleanApply(prefs, "notifonlyvoice", true)
        prefs.edit().putLong("kurmagunu", 0L).apply()
        notifSpinner.visibility = View.VISIBLE
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
        try {
            confirmDialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Steps an angle offset down with no lower bound, because offsets may be negative; 0 becomes
     * -1. Nothing is saved here, and the label must hold an integer or parsing throws.
     */
    @Suppress("UNUSED_PARAMETER")
    fun decrementCount(view: View) {
        val txt = dialog.findViewById<TextView>(R.id.m)
        val countInt = txt.getText().toString().toInt()
        txt.setText("" + (countInt - 1))
    }

    /**
     * Steps an angle offset up by one without saving; saveAngleFromDialog applies the number when
     * the dialog is cancelled.
     */
    @Suppress("UNUSED_PARAMETER")
    fun incrementCount(view: View) {
        val txt = dialog.findViewById<TextView>(R.id.m)
        val countInt = txt.getText().toString().toInt()
        txt.setText("" + (countInt + 1))
    }

    /**
     * Moves the marker to the voice option, then asks for confirmation. Yes runs
     * onNotifOnlyVoiceEnabled; no hides all markers through hideIconsAndCancelSafely.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNotifVoiceSelected(
        iconMuteSelected: ImageView,
        iconMuteUnselected: ImageView,
        iconVoiceSelected: ImageView,
        notifSpinner: LinearLayout,
        dialog: Dialog,
        clickedView: View
    ) {
        iconMuteSelected.setVisibility(View.INVISIBLE)
        iconMuteUnselected.setVisibility(View.INVISIBLE)
        iconVoiceSelected.setVisibility(View.VISIBLE)
        val builder = AlertDialog.Builder(hostActivity)
        builder.setMessage(getString(R.string.notif_not)).setCancelable(false)
            .setPositiveButton(
                getString(R.string.yes),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int ->
                    onNotifOnlyVoiceEnabled(notifSpinner, dialog, di!!, which)
                })
            .setNegativeButton(
                getString(R.string.no),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int ->
                    hideIconsAndCancelSafely(iconMuteSelected, iconMuteUnselected, iconVoiceSelected, di!!, which)
                })
        val choiceDialog: Dialog = builder.create()
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        try {
            if (!paused) {
                choiceDialog.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Runs when the duration dialog is cancelled. The label is parsed and stored in the
     * calcSettings offset named by the button's tag, 0 for fajr up to 5 for isha, and written back
     * onto the button. The value stays in memory until onAnglesConfirm calls saveCitySettings.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveAngleFromDialog(button: View, dialogInterface: DialogInterface) {
        val txt = dialog.findViewById<TextView>(R.id.m)
        val tag = txt.getText().toString().toInt()
        if (button.getTag().toString().toInt() == 0) calcSettings.fajrOffset = tag
        if (button.getTag().toString().toInt() == 1) calcSettings.sunriseOffset = tag
        if (button.getTag().toString().toInt() == 2) calcSettings.dhuhrOffset = tag
        if (button.getTag().toString().toInt() == 3) calcSettings.asrOffset = tag
        if (button.getTag().toString().toInt() == 4) calcSettings.maghribOffset = tag
        if (button.getTag().toString().toInt() == 5) calcSettings.ishaOffset = tag
        (button as Button).setText("" + tag)
    }

    /**
     * Updates the field as well as the pref, so the notification dialog opens with the new state
     * next time.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveEzanDuasi(toggle: CompoundButton, isChecked: Boolean) {
        ezanDuasi = isChecked
        prefs.edit().putBoolean("ezanduasi", ezanDuasi).apply()
    }

    /**
     * Unchecking the main switch re-enters onVakitSessizToggled with false, which saves
     * "vakitsessiz" false.
     */
    @Suppress("UNUSED_PARAMETER")
    fun disableSilentAndDismiss(dialog: Dialog, view: View) {
        val sessizSwitch = rootView.findViewById<SwitchCompat>(R.id.sessiz_text)
        sessizSwitch.setChecked(false)
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reruns onResume to reload the city and rebind every row after the notification dialog
     * closes.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onDialogResumed(dialogInterface: DialogInterface?) {
        this.onResume()
    }

    /**
     * Unchecking the main switch re-enters onCumaTakipToggled with false, which saves "cumatakip"
     * false.
     */
    @Suppress("UNUSED_PARAMETER")
    fun disableCumaTakipAndDismiss(dialog: Dialog, view: View) {
        (rootView.findViewById<View?>(R.id.cumatakip_text) as SwitchCompat)
            .setChecked(false)
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Steps the count dialog down but not below 0, so 1 becomes 0 and 0 stays 0. It saves at once
     * in the row's pref type: a string for warning rows, an int for kerahatsuresi. Parse or lookup
     * failures are printed and the value is left unchanged.
     */
    @Suppress("UNUSED_PARAMETER")
    fun decrementValue(isStringKey: Boolean, key: String, view: View) {
        try {
            val txt = dialog.findViewById<TextView>(R.id.m)
            var value = txt.getText().toString().toInt()
            if (value > 0) value--
            txt.setText("" + value)
            (if (isStringKey) prefs.edit().putString(key, "" + value)
            else prefs.edit().putInt(key, value)).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes to the "AYARLAR" file directly rather than through prefs: cumatakip true and both
     * spinner positions times 5. For example, positions 4 and 8 give 20 and 40 minutes.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveCumaSettings(dialog: Dialog, view: View) {
        val spinBefore = dialog.findViewById<Spinner>(R.id.sessizim_s)
        val editor = hostActivity.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit()
        editor.putBoolean("cumatakip", true)
        editor.putInt("cumaonce", spinBefore.getSelectedItemPosition() * 5)
        val spinAfter = dialog.findViewById<Spinner>(R.id.sessizog_s)
        editor.putInt("cumasonra", spinAfter.getSelectedItemPosition() * 5)
        editor.apply()
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Steps the count up with no upper limit and saves at once, like decrementValue.
     */
    @Suppress("UNUSED_PARAMETER")
    fun incrementValue(isStringKey: Boolean, key: String, view: View) {
        try {
            val txt = dialog.findViewById<TextView>(R.id.m)
            val value = txt.getText().toString().toInt() + 1
            txt.setText("" + value)
            (if (isStringKey) prefs.edit().putString(key, "" + value)
            else prefs.edit().putInt(key, value)).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closing without confirming leaves calcSettings unchanged, because selectedValue is applied
     * only in onChoiceConfirm. The redraw shows the stored values.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onChoiceDismissClick(clickedView: View) {
        refreshSettingsView()
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Applies the count dialog when it is cancelled. The row text is rewritten, with no space
     * before imsak_dk for string-key rows and a space before dakika_hatirlat for the kerahat row.
     * Then a fresh PrayerTimes is cached in the application and the vhguncelle broadcast is sent.
     * If any of that throws, alarms are not rescheduled here. Otherwise
     * AlarmScheduler.updateAlarms runs, with its failures ignored. isHour receives the caller's
     * isStringKey.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCountDialogCancel(isHour: Boolean, view: EzanTextView, dialogInterface: DialogInterface) {
        try {
            val txt = dialog.findViewById<TextView>(R.id.m)
            val countInt = txt.getText().toString().toInt()
            if (isHour) view.setText("" + countInt + getString(R.string.imsak_dk))
            else view.setText("" + countInt + " " + getString(R.string.dakika_hatirlat))
            (hostActivity.application as EzanVaktiApplication).setPrayerTimes(PrayerTimes(hostActivity))
            LocalBroadcast.getInstance(hostActivity)
                .send(Intent("com.draverio.ezanvakti.vhguncelle"))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            AlarmScheduler().updateAlarms(hostActivity, false)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Copies selectedValue into the field named by type and saves. For a method choice, methodId
     * comes from CalculationMethods.calculatorMethod(displayId). Three cases replace all six
     * offsets with preset values: methodId 10, else displayId 0, else displayId 17. Any other
     * method keeps the previous offsets. The view is redrawn and the dialog closed even when
     * saving throws.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onChoiceConfirm(type: String, clickedView: View) {
        try {
            when (type) {
                "methoddisplayid" -> {
                    calcSettings.displayId = selectedValue
                    calcSettings.methodId = CalculationMethods.calculatorMethod(calcSettings.displayId)
                    val settings = calcSettings
                    // The methodId test comes first, so a displayId of 0 or 17 whose methodId is
                    // 10 gets the first preset.
                    if (settings.methodId == 10) {
                        settings.fajrOffset = -10
                        settings.sunriseOffset = -8
                        settings.dhuhrOffset = 10
                        settings.asrOffset = 10
                        settings.maghribOffset = 10
                        settings.ishaOffset = 10
                    } else {
                        val displayId = settings.displayId
                        if (displayId == 0) {
                            settings.fajrOffset = -2
                            settings.sunriseOffset = -7
                            settings.dhuhrOffset = 7
                            settings.asrOffset = 4
                            settings.maghribOffset = 9
                            settings.ishaOffset = 2
                        } else if (displayId == 17) {
                            settings.fajrOffset = -1
                            settings.sunriseOffset = -3
                            settings.dhuhrOffset = 3
                            settings.asrOffset = 3
                            settings.maghribOffset = 3
                            settings.ishaOffset = -1
                        }
                    }
                }
                "juristic" -> {
                    calcSettings.juristic = selectedValue
                }
                "hilatmethod" -> {
                    calcSettings.highLatMethod = selectedValue
                }
            }
            saveCitySettings()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshSettingsView()
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Commits the offsets edited through the duration dialogs: closes the dialog, saves to
     * SEHIRLER and redraws the angles text.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onAnglesConfirm(dialog: Dialog, view: View) {
        dialog.dismiss()
        saveCitySettings()
        refreshSettingsView()
    }

    /**
     * Rebuilds profiles from keys numbered 1 up to "sonprofilid" inclusive, because i is
     * incremented before use; a value of 3 checks profile1 to profile3. A profile is skipped only
     * when its isactive flag is stored as false. Missing fields default to an empty name, 0.0
     * coordinates and radius 0.
     */
    fun loadProfiles() {
        profiles = ArrayList()
        var i = 0
        while (i < prefs.getInt("sonprofilid", 0)) {
            i++
            if (prefs.getBoolean("profile" + i + "isactive", true)) {
                val profile = GeofenceProfile()
                profile.setProfileId(i)
                profile.setName(prefs.getString("profile" + i + "name", ""))
                profile.setLatitude(prefs.getFloat("profile" + i + "lat", 0.0f).toDouble())
                profile.setLongitude(prefs.getFloat("profile" + i + "lon", 0.0f).toDouble())
                profile.setRadius(prefs.getInt("profile" + i + "radius", 0))
                profile.setActive(true)
                profiles.add(profile)
            }
        }
    }

    /**
     * Reads the settings and the active city, then wires the sound rows and the buttons that open
     * the wizard, the login, location detection and the general preferences.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The application's prefs are used when set; otherwise the "AYARLAR" file is opened
        // directly.
        prefs = (hostActivity.application as EzanVaktiApplication).prefs
            ?: hostActivity.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        adManager = hostActivity as FragmentHost
        location = PrayerTimes(hostActivity)
        calcSettings = location.city.adConfig
        count = prefs.getInt("kerahatsuresi", 45)
        ezanDuasi = prefs.getBoolean("ezanduasi", false)
        voicePlayer = AlertSoundPicker(hostActivity, 0)
        dialog = Dialog(hostActivity)
        // The eleven sound rows, six warnings and five azans, share timeClickListener. The safe
        // call skips ids absent from the layout.
        for (id in intArrayOf(R.id.imsak_uyari_sesi, R.id.sunrise_uyari_sesi, R.id.noon_uyari_sesi, R.id.ikindi_uyari_sesi,
                R.id.sunset_uyari_sesi, R.id.yatsi_uyari_sesi, R.id.sabah_azan_sesi, R.id.ogle_azan_sesi,
                R.id.ikindi_azan_sesi, R.id.aksam_azan_sesi, R.id.yatsi_azan_sesi)) {
            rootView.findViewById<View>(id)?.setOnClickListener(timeClickListener)
        }
        rootView.findViewById<View>(R.id.sehir_degistir)?.setOnClickListener(ViewClickHandler(this))
        rootView.findViewById<View>(R.id.hesap_giris)?.setOnClickListener(ViewClickHandler2(this))
        rootView.findViewById<View>(R.id.konum_bul)?.setOnClickListener(SecondViewClickHandler(this))
        rootView.findViewById<View>(R.id.genel_ayarlar)?.setOnClickListener(ThirdViewClickHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // TV is detected from the current UI mode type. isTv must be set here, before setupViews
        // reads it in onResume.
        val uiModeManager = hostActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        // attachToRoot is false because the framework adds the returned view to container itself.
        rootView = inflater.inflate(R.layout.fragment_notification_settings, container, false)
        return rootView
    }

    /**
     * Leaving the screen applies the edits: the cached times are rebuilt, the widgets told, and
     * the alarms scheduled again from the saved switches, minutes and sounds.
     */
    override fun onPause() {
        super.onPause()
        // Set first, so any handler message or dialog request arriving after this point is
        // dropped.
        paused = true
        try {
            (hostActivity.application as EzanVaktiApplication).setPrayerTimes(PrayerTimes(hostActivity))
            // "kurulansonsaat" is reset to 0 just before updateAlarms runs, the same reset that
            // showAlarmPermissionDialog and setAlarmUse perform.
            prefs.edit().putLong("kurulansonsaat", 0L).apply()
            AlarmScheduler().updateAlarms(hostActivity, false)
            LocalBroadcast.getInstance(hostActivity).send(Intent("com.draverio.ezanvakti.vhguncelle"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Reloads the city and redraws every row, so changes made in dialogs show at once. */
    override fun onResume() {
        super.onResume()
        // Cleared before rebinding so dialogs can show again.
        paused = false
        location = PrayerTimes(hostActivity)
        calcSettings = location.city.adConfig
        setupViews()
        refreshSettingsView()
        updateTimeLabels()
    }

    /** Redraws the calculation cards after detectLocation has fetched times for the city. */
    fun refreshSettingsView2() {
        location = PrayerTimes(hostActivity)
        calcSettings = location.city.adConfig
        refreshSettingsView()
    }

    /**
     * Switches the host to CityListFragment through adManager, passing the code and color shown.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showAdSecond(clickedView: View) {
        adManager.showFragment(CityListFragment(), 22, Color.parseColor("#195F79"))
    }

    /**
     * Seeds selectedValue with displayId so the current method is checked, then hands the trimmed
     * list to showChoiceListDialog with type "methoddisplayid".
     */
    fun showMethodChoiceDialog() {
        val values = ArrayList<String>()
        Collections.addAll<String>(values, *resources.getStringArray(R.array.EzanVakti_hesaplama_list))
        // Drops the second-to-last entry. The chosen position is stored as displayId
        // unchanged, so the last entry takes the removed entry's position and id.
        values.removeAt(values.size - 2)
        this.selectedValue = calcSettings.displayId
        showChoiceListDialog(
            getString(R.string.methods),
            "methoddisplayid",
            values
        )
    }

    /**
     * Creates the application's WidgetServiceManager when none exists and schedules widget work
     * when it is not connected. Errors are ignored, since this runs from a delayed post.
     */
    fun ensureWidgetService() {
        try {
            if ((hostActivity.application as EzanVaktiApplication).widgetUpdater == null) {
                (hostActivity.application as EzanVaktiApplication).widgetUpdater = WidgetServiceManager(hostActivity)
            }
            if (!(hostActivity.application as EzanVaktiApplication).widgetUpdater!!.isConnected()) {
                (hostActivity.application as EzanVaktiApplication).widgetUpdater!!.scheduleWidgetWork()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stores the style as the two flags setupViews reads: stilbir clears both, style2 sets only
     * ongoingsiyah, and stil_transparent sets only ongoingtransparent. The ongoing widget is then
     * notified and closed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onOngoingStyleChecked(
        optionView: RadioGroup,
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        when (checkedId) {
            R.id.stilbir -> {
                StringHelper.putBooleanApply(prefs, "ongoingsiyah", false)
                StringHelper.putBooleanApply(prefs, "ongoingtransparent", false)
            }

            R.id.style2 -> {
                StringHelper.putBooleanApply(prefs, "ongoingsiyah", true)
                StringHelper.putBooleanApply(prefs, "ongoingtransparent", false)
            }

            R.id.stil_transparent -> {
                StringHelper.putBooleanApply(prefs, "ongoingsiyah", false)
                StringHelper.putBooleanApply(prefs, "ongoingtransparent", true)
            }

            else -> {
            }
        }

        (hostActivity.application as EzanVaktiApplication).widgetUpdater!!.onProfileChanged()
        (hostActivity.application as EzanVaktiApplication).widgetUpdater!!.closeOngoingWidget()

        // While isongoing is true, the widget is restarted 500 ms later through a post on the
        // radio group.
        if (prefs.getBoolean("isongoing", true)) {
            optionView.postDelayed({ ensureWidgetService() }, 500L)
        }
    }

    /**
     * Explains that notification policy access is denied. OK goes to openPolicyAccessSettings and
     * Cancel just closes; back cannot close it.
     */
    fun showStopWidgetDialog() {
        val builder = AlertDialog.Builder(hostActivity)
        builder.setMessage(getString(R.string.alert_update)).setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int -> openPolicyAccessSettings(di!!, which) })
            .setNegativeButton(
                getString(R.string.cancel),
                DialogInterface.OnClickListener { di: DialogInterface?, which: Int -> dismissDialog(di!!, which) })
        val alert = builder.create()
        alert.setTitle("")
        alert.show()
    }

    /**
     * Saves "isongoing" and makes sure the application has a WidgetServiceManager. Switching on
     * while the updater is not connected schedules widget work and broadcasts close_base_widget.
     * In every other case the ongoing widget is closed, the watcher service is started below API
     * 26, and any alarm matching the WidgetService PendingIntent is cancelled. Finally the style
     * group, og checkbox and proceed text are shown or hidden to match.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onOngoingToggled(
        optionView: RadioGroup?,
        ogUyari: AppCompatCheckBox?,
        proceedText: TextView?,
        toggleView: CompoundButton,
        isChecked: Boolean
    ) {
        prefs.edit().putBoolean("isongoing", isChecked).apply()

        if ((hostActivity.application as EzanVaktiApplication).widgetUpdater == null) {
            (hostActivity.application as EzanVaktiApplication).widgetUpdater =
                WidgetServiceManager(hostActivity)
        }

        if (isChecked && !(hostActivity.application as EzanVaktiApplication).widgetUpdater!!.isConnected()) {
            if ((hostActivity.application as EzanVaktiApplication).widgetUpdater == null) {
                (hostActivity.application as EzanVaktiApplication).widgetUpdater =
                    WidgetServiceManager(hostActivity)
            }
            (hostActivity.application as EzanVaktiApplication).widgetUpdater!!
                .scheduleWidgetWork()
            TimeUtil.sendBroadcastAction(
                "com.draverio.ezanvakti.close_base_widget",
                LocalBroadcast.getInstance(hostActivity)
            )
        } else {
            (hostActivity.application as EzanVaktiApplication).widgetUpdater!!
                .closeOngoingWidget()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                hostActivity.startService(Intent(hostActivity, EzanBaseSystemWatcher::class.java))
            }

            val pendingIntent: PendingIntent
            val alarmManager =
                hostActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(hostActivity, WidgetService::class.java)
            intent.setPackage(hostActivity.getPackageName())
            // From API 26 the PendingIntent targets a foreground service. From API 31, above R, a
            // mutability flag is required, so FLAG_IMMUTABLE is added. AlarmManager.cancel removes
            // only alarms whose PendingIntent matches this one in request code and intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val flags =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                pendingIntent = PendingIntent.getForegroundService(
                    hostActivity, 113, intent, flags
                )
            } else {
                pendingIntent = PendingIntent.getService(
                    hostActivity, 122, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            alarmManager?.cancel(pendingIntent)
        }

        if (optionView != null) {
            if (isChecked) optionView.setVisibility(View.VISIBLE)
            else optionView.setVisibility(View.GONE)
        }

        // When on, the og checkbox and proceed text appear only if the widget app is not
        // installed. When off, both are hidden.
        if (isChecked) {
            if (ogUyari != null) {
                if ((hostActivity.application as EzanVaktiApplication).widgetUpdater!!.widgetAppInstalled) {
                    ogUyari.setVisibility(View.GONE)
                } else {
                    ogUyari.setVisibility(View.VISIBLE)
                }
            }
            if (proceedText != null && !(hostActivity.application as EzanVaktiApplication).widgetUpdater!!.widgetAppInstalled) {
                proceedText.setVisibility(View.VISIBLE)
            }
        } else {
            ogUyari?.setVisibility(View.GONE)
            proceedText?.setVisibility(View.GONE)
        }
    }

    /**
     * Steps one angle offset. The label starts from the clicked button's text, so that text must
     * be an integer and the view must be a Button, as in showAngleDialog. b_next goes down and
     * b_prev up through decrementCount and incrementCount without saving. Cancelling runs
     * saveAngleFromDialog to apply the number.
     */
    fun showDurationDialog(view: View) {
        dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.settings_kerahat_dialog)
        val txt = dialog.findViewById<TextView>(R.id.m)
        txt.setText("" + (view as Button).getText().toString())

        try {
            if (!paused) {
                dialog.show()
            }
        } catch (ignored: Exception) {
        }

        dialog.findViewById<View>(R.id.b_next).setOnClickListener(OnClickListener { v: View? ->
            decrementCount(
                v!!
            )
        })
        dialog.findViewById<View>(R.id.b_prev)
            .setOnClickListener(OnClickListener { v: View? -> incrementCount(v!!) })

        dialog.setOnCancelListener(OnCancelListener { dialogInterface: DialogInterface? ->
            saveAngleFromDialog(
                view, dialogInterface!!
            )
        })
    }

    /**
     * Same steps as ensureWidgetService, except that errors are not caught.
     */
    fun startWidgetServiceIfNeeded() {
        if ((hostActivity.application as EzanVaktiApplication).widgetUpdater == null) {
            (hostActivity.application as EzanVaktiApplication).widgetUpdater = WidgetServiceManager(hostActivity)
        }
        if (!(hostActivity.application as EzanVaktiApplication).widgetUpdater!!.isConnected()) {
            (hostActivity.application as EzanVaktiApplication).widgetUpdater!!.scheduleWidgetWork()
        }
    }

    /**
     * Saves "ogicon", then notifies and closes the ongoing widget. While isongoing is true and the
     * group exists, it restarts the widget after 500 ms.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onOgIconToggled(optionView: RadioGroup?, toggleView: CompoundButton, isChecked: Boolean) {
        prefs.edit().putBoolean("ogicon", isChecked).apply()
        (hostActivity.application as EzanVaktiApplication).widgetUpdater!!.onProfileChanged()
        (hostActivity.application as EzanVaktiApplication).widgetUpdater!!.closeOngoingWidget()
        if (prefs.getBoolean("isongoing", true) && optionView != null) {
            optionView.postDelayed({ startWidgetServiceIfNeeded() }, 500L)
        }
    }

    /**
     * Writes the chosen sound name into each of the eleven label rows. For each key,
     * AlertSoundPicker.soundIndexFor picks an index using the language code derived from regionId,
     * and soundName turns index and key into text. One try covers all rows, so an error stops the
     * remaining rows and is printed.
     */
    fun updateTimeLabels() {
        val languageTag = AppHelper.toLanguageCode(this.regionId)
        try {
            // Replaced when pending, as in chooseAlarmSound.
            if (voicePlayer.pending) voicePlayer = AlertSoundPicker(hostActivity, 0)

            var labelText: TextView = rootView.findViewById<View?>(R.id.imsak_uyari_sesi_txt) as TextView
            var internalKey = "imsakuyarisesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.sunrise_uyari_sesi_txt) as TextView
            internalKey = "gunesuyarisesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.noon_uyari_sesi_txt) as TextView
            internalKey = "ogleuyarisesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.ikindi_uyari_sesi_txt) as TextView
            internalKey = "ikindiuyarisesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.sunset_uyari_sesi_txt) as TextView
            internalKey = "aksamuyarisesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.yatsi_uyari_sesi_txt) as TextView
            internalKey = "yatsiuyarisesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.sabah_azan_sesi_txt) as TextView
            internalKey = "sabahezansesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.ogle_azan_sesi_txt) as TextView
            internalKey = "ogleezansesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.ikindi_azan_sesi_txt) as TextView
            internalKey = "ikindiezansesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.aksam_azan_sesi_txt) as TextView
            internalKey = "aksamezansesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))

            labelText = rootView.findViewById<View?>(R.id.yatsi_azan_sesi_txt) as TextView
            internalKey = "yatsiezansesi"
            labelText.setText(voicePlayer.soundName((AlertSoundPicker.soundIndexFor(internalKey, languageTag)), internalKey))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Five spinners set the silence durations "sessizsure1" to "sessizsure5" for fajr, noon,
     * afternoon, sunset and evening, each defaulting to 15 minutes, which is position 3. b_prev
     * turns the switch off and b_next calls saveSilentDurations. It reads the application's prefs
     * directly, so those must not be null here.
     */
    fun showSilentDialog() {
        val dialog = Dialog(hostActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.settings_vaktisessizsure_dialog)

        val prefs2 = (hostActivity.application as EzanVaktiApplication).prefs
        val spinFajr = dialog.findViewById<Spinner>(R.id.sessizim_s)
        spinFajr.setAdapter(ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, spinnerValues))
        spinFajr.setSelection(toMinutes(prefs2!!.getInt("sessizsure1", 15)))

        val spinNoon = dialog.findViewById<Spinner>(R.id.sessizog_s)
        spinNoon.setAdapter(ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, spinnerValues))
        spinNoon.setSelection(toMinutes(prefs2!!.getInt("sessizsure2", 15)))

        val spinAfternoon = dialog.findViewById<Spinner>(R.id.sessizikn_s)
        spinAfternoon.setAdapter(ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, spinnerValues))
        spinAfternoon.setSelection(toMinutes(prefs2!!.getInt("sessizsure3", 15)))

        val spinSunset = dialog.findViewById<Spinner>(R.id.sessizak_s)
        spinSunset.setAdapter(ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, spinnerValues))
        spinSunset.setSelection(toMinutes(prefs2!!.getInt("sessizsure4", 15)))

        val spinEvening = dialog.findViewById<Spinner>(R.id.sessizyat_s)
        spinEvening.setAdapter(ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, spinnerValues))
        spinEvening.setSelection(toMinutes(prefs2!!.getInt("sessizsure5", 15)))

        val btnPrev = dialog.findViewById<Button>(R.id.b_prev)
        btnPrev.setOnClickListener(View.OnClickListener { view: View? ->
            disableSilentAndDismiss(
                dialog, view!!
            )
        })
        val btnNext = dialog.findViewById<Button>(R.id.b_next)
        btnNext.setOnClickListener(View.OnClickListener { view: View? ->
            saveSilentDurations(
                dialog, prefs2!!, view!!
            )
        })

        try {
            if (!paused) {
                dialog.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Saves the iftar counter flag as shown; the Hijri-month default from setupViews no longer
     * applies once a value is stored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onIftarCounterToggled(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "iftarsayaci", isChecked)
    }

    /**
     * Used while automatic calculation is on. It removes the four card listeners and tints their
     * icons with a LightingColorFilter. setupCardClicks clears both.
     */
    fun disableCardClicks() {
        var angleCard = rootView.findViewById<View?>(R.id.angle_box) as LinearLayout
        var methodCard = rootView.findViewById<View?>(R.id.methodchoose_box) as LinearLayout
        var juristicCard = rootView.findViewById<View?>(R.id.juristictool_box) as LinearLayout
        var hilatMethodCard =
            rootView.findViewById<View?>(R.id.hilatmethodtool_box) as LinearLayout

        angleCard.setOnClickListener(null)
        methodCard.setOnClickListener(null)
        juristicCard.setOnClickListener(null)
        hilatMethodCard.setOnClickListener(null)

        val colorMatrixColorFilter = LightingColorFilter(0xFFFFFFFF.toInt(), -0x777778)
        rootView.findViewById<ImageView>(R.id.angle_icon)
            .setColorFilter(colorMatrixColorFilter)
        rootView.findViewById<ImageView>(R.id.methodchoose_icon)
            .setColorFilter(colorMatrixColorFilter)
        rootView.findViewById<ImageView>(R.id.juristictool_icon)
            .setColorFilter(colorMatrixColorFilter)
        rootView.findViewById<ImageView>(R.id.hilatmethodtool_ico)
            .setColorFilter(colorMatrixColorFilter)
    }

    /**
     * Same drawing as onIkindiWarningToggled, for the imsak row and key "imsakuyarisuresi".
     */
    @Suppress("UNUSED_PARAMETER")
    fun onImsakWarningToggled(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "imsakuyarionoff", isChecked)
        durationView = rootView.findViewById<EzanTextView>(R.id.imsak_no)
        labelView = rootView.findViewById<TextView>(R.id.imsak_uyari_sesi)
        if (isChecked) {
            durationView.setVisibility(View.VISIBLE)
            labelView.setVisibility(View.VISIBLE)
            durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            durationView.setText(
                String.format(
                    "%d",
                    prefs.getString("imsakuyarisuresi", "45")!!.toInt()
                )
                        + getString(R.string.imsak_dk)
            )
        } else {
            labelView.setVisibility(View.GONE)
            durationView.setText("")
            durationView.setVisibility(View.GONE)
        }
    }

    /**
     * Same drawing as onIkindiWarningToggled, for the sunrise row and key "gunesuyarisuresi",
     * default "30".
     */
    @Suppress("UNUSED_PARAMETER")
    fun onGunesWarningToggled(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "gunesuyarionoff", isChecked)
        durationView = rootView.findViewById<EzanTextView>(R.id.sunrise_no)
        labelView = rootView.findViewById<TextView>(R.id.sunrise_uyari_sesi)
        if (isChecked) {
            durationView.setVisibility(View.VISIBLE)
            labelView.setVisibility(View.VISIBLE)
            durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            durationView.setText(
                String.format(
                    "%d",
                    prefs.getString("gunesuyarisuresi", "30")!!.toInt()
                )
                        + getString(R.string.imsak_dk)
            )
        } else {
            durationView.setVisibility(View.GONE)
            labelView.setVisibility(View.GONE)
            durationView.setText("")
        }
    }

    /**
     * Same drawing as onIkindiWarningToggled, for the noon row and key "ogleuyarisuresi".
     */
    @Suppress("UNUSED_PARAMETER")
    fun onOgleWarningToggled(toggle: CompoundButton, isChecked: Boolean) {
        StringHelper.putBooleanApply(prefs, "ogleuyarionoff", isChecked)
        durationView = rootView.findViewById<EzanTextView>(R.id.noon_no)
        labelView = rootView.findViewById<TextView>(R.id.noon_uyari_sesi)
        if (isChecked) {
            durationView.setVisibility(View.VISIBLE)
            labelView.setVisibility(View.VISIBLE)
            durationView.setPaintFlags(durationView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            durationView.setText(
                String.format(
                    "%d",
                    prefs.getString("ogleuyarisuresi", "45")!!.toInt()
                )
                        + getString(R.string.imsak_dk)
            )
        } else {
            durationView.setVisibility(View.GONE)
            labelView.setVisibility(View.GONE)
            durationView.setText("")
        }
    }

    companion object {
        /**
         * Declining a mode change hides all three markers, so none shows until the dialog is
         * reopened, then cancels the confirmation.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun hideIconsAndCancel(
            iconMuteSelected: ImageView,
            iconMuteUnselected: ImageView,
            iconVoiceSelected: ImageView,
            dialog: DialogInterface,
            which: Int
        ) {
            iconMuteSelected.setVisibility(View.INVISIBLE)
            iconMuteUnselected.setVisibility(View.INVISIBLE)
            iconVoiceSelected.setVisibility(View.INVISIBLE)
            dialog.cancel()
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Same as hideIconsAndCancel, used for the normal-mode confirmation.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun hideIconsAndCancelB(
            iconMuteSelected: ImageView,
            iconMuteUnselected: ImageView,
            iconVoiceSelected: ImageView,
            dialog: DialogInterface,
            which: Int
        ) {
            iconMuteSelected.setVisibility(View.INVISIBLE)
            iconMuteUnselected.setVisibility(View.INVISIBLE)
            iconVoiceSelected.setVisibility(View.INVISIBLE)
            dialog.cancel()
        }

        /**
         * Same as hideIconsAndCancel, but a failing cancel is ignored.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun hideIconsAndCancelSafely(
            iconMuteSelected: ImageView,
            iconMuteUnselected: ImageView,
            iconVoiceSelected: ImageView,
            dialog: DialogInterface,
            which: Int
        ) {
            iconMuteSelected.setVisibility(View.INVISIBLE)
            iconMuteUnselected.setVisibility(View.INVISIBLE)
            iconVoiceSelected.setVisibility(View.INVISIBLE)
            try {
                dialog.cancel()
            } catch (ignored: Exception) {
            }
        }

        /**
         * Sets "vakitsessiz" true and stores each spinner position times 5, so position 3 saves 15
         * minutes, all in one apply. Then it closes the dialog.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun saveSilentDurations(dialog: Dialog, prefs2: SharedPreferences, view: View) {
            val spinFajr = dialog.findViewById<Spinner>(R.id.sessizim_s)
            val editor = prefs2.edit()
            editor.putBoolean("vakitsessiz", true)
            editor.putInt("sessizsure1", spinFajr.getSelectedItemPosition() * 5)
            editor.putInt("sessizsure2", dialog.findViewById<Spinner>(R.id.sessizog_s).getSelectedItemPosition() * 5)
            editor.putInt("sessizsure3", dialog.findViewById<Spinner>(R.id.sessizikn_s).getSelectedItemPosition() * 5)
            editor.putInt("sessizsure4", dialog.findViewById<Spinner>(R.id.sessizak_s).getSelectedItemPosition() * 5)
            editor.putInt("sessizsure5", dialog.findViewById<Spinner>(R.id.sessizyat_s).getSelectedItemPosition() * 5)
            editor.apply()
            try {
                dialog.dismiss()
            } catch (ignored: Exception) {
            }
        }

        /**
         * Closes the dialog, ignoring any failure.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dismissSafely(dialog: DialogInterface, which: Int) {
            try {
                dialog.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Draws each option as a CheckedTextView, checked when its position equals selectedValue, and
     * reuses convertView when given.
     */
    inner class ChoiceAdapter(context: Context, resource: Int, val items: ArrayList<String>) :
        ArrayAdapter<String>(context, resource, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = (hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.multiple_choice_item, null)
            }
            val text: String? = items[position]
            if (text != null) {
                val checkedView = view!!.findViewById<CheckedTextView>(android.R.id.text1)
                checkedView.setChecked(position == selectedValue)
                // Not clickable, so taps reach the ListView and itemClickListener; a clickable
                // child would consume the click.
                checkedView.setClickable(false)
                checkedView.setText(text)
            }
            return view!!
        }
    }
}
