/*
 * Builds the settings screen and writes each choice to shared preferences as soon as the user
 * changes it. onActivityCreated resolves the host, which must implement FragmentHost, and the
 * app's preferences, falling back to the AYARLAR file. setupViews then restores each switch and
 * radio group from stored values before attaching listeners, so restoring writes nothing. Row taps
 * open small dialogs for deviation, Hijri adjustment, DST, silent mode and units, which save on
 * each step or on OK. A volume slider plays a looping preview through previewPlayer while raising
 * the music stream; the slider's listener and onPause stop and release that player.
 */
package com.draverio.ezanvakti

import app.download.SettingToggleTask
import time.TimeUtil
import app.landebex.PrayerBaseFragment
import app.io.StringUtils2
import storage.FileUtils
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.lang.ref.WeakReference
import app.jvm.internal.AppUtils

class PreferencesFragment : PrayerBaseFragment() {

    /**
     * Set in onCreateView and read later by setupViews and by the row wiring in onActivityCreated,
     * which the fragment lifecycle runs after it.
     */
    lateinit var rootView: View
    /**
     * The host activity cast to FragmentHost; clearCachedData uses it to switch tabs and clear the
     * back stack.
     */
    lateinit var host: FragmentHost
    /**
     * The application's preference store, or the AYARLAR file if reading it throws. Every setting
     * here is read from and written to this store unless another file is named.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Stores the LED switch state under "isled", which setupViews reads with a default of on.
     */
    private fun onLedToggled(buttonView: CompoundButton, checked: Boolean) {
        StringHelper.putBooleanApply(prefs, "isled", checked)
    }

    private fun onHudToggled(buttonView: CompoundButton, checked: Boolean) {
        val mgr = hostActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        // TV and car UI modes do not ask for the overlay permission
        val isTV = mgr != null && (mgr.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION || mgr.currentModeType == Configuration.UI_MODE_TYPE_CAR)
        // With the permission missing and the switch turned on outside TV or car mode, the system
        // permission screen opens and the switch is reverted. Reverting fires this listener again
        // with false, and that call stores "ishud" false and stops HUDService.
        if (!Settings.canDrawOverlays(hostActivity) && checked && !isTV) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + hostActivity.packageName))
            startActivity(intent)
            buttonView.isChecked = false
        } else {
            StringHelper.putBooleanApply(prefs, "ishud", checked)
            // The service is started or stopped to match the flag just stored.
            if (checked) {
                hostActivity.startService(Intent(hostActivity, HUDService::class.java))
            } else {
                hostActivity.stopService(Intent(hostActivity, HUDService::class.java))
            }
        }
    }

    /**
     * Stores "inappnotification", which setupViews reads with a default of on.
     */
    private fun onNotificationToggled(buttonView: CompoundButton, checked: Boolean) {
        StringHelper.putBooleanApply(prefs, "inappnotification", checked)
    }

    /**
     * Looping preview for the volume slider; it is null when no preview has been created since the
     * last stop.
     */
    var previewPlayer: MediaPlayer? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the activity does not implement FragmentHost.
        host = hostActivity as FragmentHost
        try {
            // A null prefs makes the !! throw, and that exception, like any other here, selects
            // the AYARLAR file instead.
            prefs = (hostActivity.application as EzanVaktiApplication).prefs!!
        } catch (e: Exception) {
            prefs = hostActivity.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        }
        setupViews()

        rootView.findViewById<LinearLayout>(R.id.btnSapma).setOnClickListener { onSapmaRowClicked(it) }
        rootView.findViewById<LinearLayout>(R.id.btnHicriAyarla).setOnClickListener { onHijriRowClicked(it) }
        rootView.findViewById<LinearLayout>(R.id.btnSifirla).setOnClickListener { onResetRowClicked(it) }
        rootView.findViewById<LinearLayout>(R.id.btnRowTheme).setOnClickListener { onThemeRowClicked(it) }
        rootView.findViewById<LinearLayout>(R.id.btnRowDst).setOnClickListener { onDstRowClicked(it) }
        rootView.findViewById<LinearLayout>(R.id.btnRowSilent).setOnClickListener { onSilentRowClicked(it) }
        rootView.findViewById<LinearLayout>(R.id.btnRowUnits).setOnClickListener { onUnitsRowClicked(it) }
    }

    private fun onSapmaRowClicked(v: View) {
        showSapmaDialog()
    }

    private fun onHijriRowClicked(v: View) {
        showHijriAdjustDialog()
    }

    private fun onResetRowClicked(v: View) {
        clearCachedData()
    }

    private fun onThemeRowClicked(v: View) {
        openThemeChooser()
    }

    private fun onDstRowClicked(v: View) {
        showDstDialog()
    }

    private fun onSilentRowClicked(v: View) {
        showSilentModeDialog()
    }

    private fun onUnitsRowClicked(v: View) {
        showUnitsDialog()
    }

    private fun onLanguageRowClicked(v: View) {
        openLanguagePicker()
    }

    private fun setupViews() {
        val locRow = rootView.findViewById<LinearLayout>(R.id.btnLocation)
        // The safe call lets a layout without this row skip it.
        locRow?.setOnClickListener { onLanguageRowClicked(it) }

        // Stored city ids 1 to 19 each pick an icon. A missing value reads as 1, and any other id
        // leaves the layout's own image.
        val cityId = prefs.getInt("local", 1)

        val cityIcon = rootView.findViewById<ImageView>(R.id.imgKonum)
        when (cityId) {
            1 -> cityIcon.setImageResource(R.drawable.istanbul)
            2 -> cityIcon.setImageResource(R.drawable.ankara)
            3 -> cityIcon.setImageResource(R.drawable.antalya)
            4 -> cityIcon.setImageResource(R.drawable.konya)
            5 -> cityIcon.setImageResource(R.drawable.halep)
            6 -> cityIcon.setImageResource(R.drawable.gaza)
            7 -> cityIcon.setImageResource(R.drawable.paris)
            8 -> cityIcon.setImageResource(R.drawable.costa_rica)
            9 -> cityIcon.setImageResource(R.drawable.sahara)
            10 -> cityIcon.setImageResource(R.drawable.johannesburg)
            11 -> cityIcon.setImageResource(R.drawable.magnetar)
            12 -> cityIcon.setImageResource(R.drawable.las_vegas)
            13 -> cityIcon.setImageResource(R.drawable.tunus)
            14 -> cityIcon.setImageResource(R.drawable.jakarta)
            15 -> cityIcon.setImageResource(R.drawable.baku)
            16 -> cityIcon.setImageResource(R.drawable.beyrut)
            17 -> cityIcon.setImageResource(R.drawable.kahire)
            18 -> cityIcon.setImageResource(R.drawable.maala)
            19 -> cityIcon.setImageResource(R.drawable.santorini)
            else -> {}
        }

        val ledSwitch = rootView.findViewById<SwitchCompat>(R.id.switchLed)
        // The LED switch defaults to on when nothing is stored.
        ledSwitch.isChecked = prefs.getBoolean("isled", true)
        ledSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onLedToggled(buttonView, isChecked) }

        val volRadioGroup = rootView.findViewById<RadioGroup>(R.id.radioSesSuresi)
        if(volRadioGroup != null){
            // Stored volumeas values 0 to 4 map in order to the five radio buttons. Any other
            // value checks none of them and leaves the slider container as the layout sets it.
            val savedVol = prefs.getInt("volumeas", 0)
            val checkId = when (savedVol) {
                0 -> R.id.radioRed
                1 -> R.id.radioBlue
                2 -> R.id.radioGreen
                3 -> R.id.radioPurple
                4 -> R.id.radioGrey
                else -> 0
            }
            if (checkId != 0) {
                // This check happens before the group listener is attached, so the seek container
                // visibility is set separately once the listener is in place.
                volRadioGroup.findViewById<RadioButton>(checkId).isChecked = true
            }
            val volSeekContainer = volRadioGroup.findViewById<LinearLayout>(R.id.volumeSeekContainer)

            volRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                onVolumeModeChanged(volSeekContainer, group, checkedId)
            }
            // Only mode 4 shows the custom-volume slider. For example, savedVol 4 checks radioGrey
            // and makes the container visible.
            if (checkId != 0) volSeekContainer.visibility = if (savedVol == 4) View.VISIBLE else View.GONE

            val volSeek = volSeekContainer.findViewById<SeekBar>(R.id.volumeSeek)
            val audioManager = hostActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Progress from 0 to 100 becomes a player volume of progress × 0.01, so the default 50
            // gives 0.5.
            volSeek.max = 100
            volSeek.progress = prefs.getInt("appsepesificvolume", 50)
            // While dragging, a looping preview plays at the chosen volume
            volSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Holds the music stream volume captured at touch start so that
                // onStopTrackingTouch can restore it; it is -1 until the first touch.
                var prevVolume = -1

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    val volume = (seekBar.progress * 0.01f)
                    // Creates a preview lazily when none exists, as when progress changes without
                    // a touch start.
                    if (previewPlayer == null) {
                        previewPlayer = MediaPlayer.create(hostActivity, R.raw.namaz_vakti)
                        previewPlayer!!.isLooping = true
                        previewPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        previewPlayer!!.setVolume(volume, volume)
                        previewPlayer!!.start()
                    }
                    // Errors from setVolume are ignored.
                    try {
                        previewPlayer!!.setVolume(volume, volume)
                    } catch (e: Exception) {
                    }
                    // Only user changes are saved, so programmatic progress changes never
                    // overwrite "appsepesificvolume".
                    if (fromUser) prefs.edit().putInt("appsepesificvolume", progress).apply()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Sets the music stream to two thirds of its maximum with no UI flag; with
                    // integer division, a maximum of 15 gives 10.
                    prevVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3, 0
                    )
                    // Assigns a fresh looping preview at the current progress, replacing whatever
                    // previewPlayer held.
                    previewPlayer = MediaPlayer.create(hostActivity, R.raw.namaz_vakti)
                    previewPlayer!!.isLooping = true
                    previewPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    val initVol = (seekBar.progress * 0.01f)
                    previewPlayer!!.setVolume(initVol, initVol)
                    previewPlayer!!.start()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Puts back the music volume saved at touch start. Each value the user set is
                    // already stored as "appsepesificvolume" by onProgressChanged.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, prevVolume, 0)
                    try {
                        previewPlayer!!.stop()
                        previewPlayer!!.release()
                    } catch (e: Exception) {
                    }
                    // Cleared so that the next touch or progress change builds a new player and
                    // onPause finds nothing to stop.
                    previewPlayer = null
                }
            })
        }

        val hudSwitch = rootView.findViewById<SwitchCompat>(R.id.switchHud)
        hudSwitch.isChecked = prefs.getBoolean("ishud", false)
        hudSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onHudToggled(buttonView, isChecked) }

        try {
            // The notification, menu, storage and Hijri rows are each wrapped in their own
            // try/catch. A failure while setting up one row skips only that row, not the rest of
            // the screen.
            if (rootView.findViewById<LinearLayout>(R.id.notificationRow) != null) {
                val notifySwitch = rootView.findViewById<SwitchCompat>(R.id.switchNotification)
                notifySwitch.isChecked = prefs.getBoolean("inappnotification", true)
                notifySwitch.setOnCheckedChangeListener { buttonView, isChecked -> onNotificationToggled(buttonView, isChecked) }
            }
        } catch (e: Exception) {
        }

        try {
            if (rootView.findViewById<LinearLayout>(R.id.menuRow) != null) {
                // This switch lives in the separate MENU file under "item45", and toggling it
                // reloads the app's menu items.
                val menuPrefs = hostActivity.getSharedPreferences("MENU", Context.MODE_PRIVATE)
                val menuSwitch = rootView.findViewById<SwitchCompat>(R.id.switchMenu)
                menuSwitch.isChecked = menuPrefs.getBoolean("item45", true)
                menuSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onMenuItemToggled(menuPrefs, buttonView, isChecked) }
            }
        } catch (e: Exception) {
        }

        try {
            val storageOption = rootView.findViewById<LinearLayout>(R.id.storageOption)
            if (storageOption != null) {
                // The storage row shows only when FileUtils reports external storage, but its
                // switch is wired even while the row is hidden.
                val hasExternal = FileUtils.isExternalStorageAvailable(hostActivity)
                storageOption.visibility = if (hasExternal) View.VISIBLE else View.GONE
                val storageSwitch = storageOption.findViewById<SwitchCompat>(R.id.switchInternalExternal)
                storageSwitch.isChecked = prefs.getBoolean("preferexternal", false)
                storageSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onPreferExternalToggled(buttonView, isChecked) }
            }
        } catch (e: Exception) {
        }

        try {
            // Stored in the HICRIGUNLER file as "isaksam", defaulting to off.
            val hijriPrefs = hostActivity.getSharedPreferences("HICRIGUNLER", Context.MODE_PRIVATE)
            val hijriSwitch = rootView.findViewById<SwitchCompat>(R.id.switchHijriNight)
            hijriSwitch.isChecked = hijriPrefs.getBoolean("isaksam", false)
            hijriSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onAksamToggled(hijriPrefs, buttonView, isChecked) }
        } catch (e: Exception) {
        }
    }

    /**
     * Saves the choice first, then runs SettingToggleTask on the thread pool with the new value as
     * its only argument. The task holds the activity only through a weak reference and has no
     * listener.
     */
    private fun onPreferExternalToggled(buttonView: CompoundButton, checked: Boolean) {
        prefs.edit().putBoolean("preferexternal", checked).apply()
        val values = arrayOf(checked)
        val currentActivity: FragmentActivity = hostActivity
        val migrator = SettingToggleTask()
        migrator.contextRef = WeakReference(currentActivity)
        migrator.listener = null
        migrator.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *values)
    }

    fun onAksamToggled(hijriPrefs: SharedPreferences, buttonView: CompoundButton, checked: Boolean) {
        StringHelper.putBooleanApply(hijriPrefs, "isaksam", checked)
    }

    /**
     * Maps each radio id back to its volumeas index, the inverse of the mapping in setupViews.
     * Only radioGrey (4) shows the slider, and an id not listed writes nothing.
     */
    fun onVolumeModeChanged(volSeekContainer: LinearLayout, volRadioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radioRed -> {
                prefs.edit().putInt("volumeas", 0).apply()
                volSeekContainer.visibility = View.GONE
            }
            R.id.radioBlue -> {
                prefs.edit().putInt("volumeas", 1).apply()
                volSeekContainer.visibility = View.GONE
            }
            R.id.radioGreen -> {
                prefs.edit().putInt("volumeas", 2).apply()
                volSeekContainer.visibility = View.GONE
            }
            R.id.radioPurple -> {
                prefs.edit().putInt("volumeas", 3).apply()
                volSeekContainer.visibility = View.GONE
            }
            R.id.radioGrey -> {
                prefs.edit().putInt("volumeas", 4).apply()
                volSeekContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * After saving "item45" in the MENU file, asks the application to reload its menu items.
     */
    fun onMenuItemToggled(menuPrefs: SharedPreferences, buttonView: CompoundButton, checked: Boolean) {
        menuPrefs.edit().putBoolean("item45", checked).apply()
        (hostActivity.application as EzanVaktiApplication).loadMenuItems()
    }

    fun onCelsiusToggled(buttonView: CompoundButton, checked: Boolean) {
        StringHelper.putBooleanApply(prefs, "iscelcius", checked)
    }

    fun onMetricToggled(buttonView: CompoundButton, checked: Boolean) {
        StringHelper.putBooleanApply(prefs, "ismetric", checked)
    }

    fun on24HourToggled(buttonView: CompoundButton, checked: Boolean) {
        StringHelper.putBooleanApply(prefs, "is24", checked)
    }

    fun onSilentOkClicked(radioR: RadioButton, radioO1: RadioButton, radioO2: RadioButton, dialog: Dialog, v: View) {
        // Checks the buttons in order and falls back to 0 when none is checked.
        val mode = if (radioR.isChecked) 0 else if (radioO1.isChecked) 1 else if (radioO2.isChecked) 2 else 0
        TimeUtil.saveInt(prefs, "sessizdeneyap", mode)
        try { dialog.dismiss() } catch (e: Exception) {}
    }

    fun onAdjustDecrementClicked(dialog: Dialog, minVal: Int, key: String, v: View) {
        val tv = dialog.findViewById<TextView>(R.id.txtBaslik)
        // Reads the current number back from the dialog text, so that text is the working value.
        var value = Integer.parseInt(tv.getText().toString())
        // Steps down by one without going below minVal and saves at once. At -20 in the deviation
        // dialog the value stays -20 but is saved again.
        if (value > minVal) value -= 1
        tv.setText("" + value)
        saveAdjustment(key, value)
    }

    fun onAdjustIncrementClicked(dialog: Dialog, maxVal: Int, key: String, v: View) {
        val tv = dialog.findViewById<TextView>(R.id.txtBaslik)
        var value = Integer.parseInt(tv.getText().toString())
        // Steps up without exceeding maxVal. At 5 in the Hijri dialog a tap leaves 5 and saves it
        // again.
        if (value < maxVal) value += 1
        tv.setText("" + value)
        saveAdjustment(key, value)
    }

    fun showUnitsDialog() {
        val d = Dialog(hostActivity)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.dialog_units)
        val rbC = d.findViewById<RadioButton>(R.id.radioRed)
        val rbF = d.findViewById<RadioButton>(R.id.radioBlue)
        val rbKm = d.findViewById<RadioButton>(R.id.radioGreen)
        val rbMil = d.findViewById<RadioButton>(R.id.radioPurple)
        val rb24 = d.findViewById<RadioButton>(R.id.radioGrey)
        val rb12 = d.findViewById<RadioButton>(R.id.radioGreenBlue)
        // Each flag defaults to true, which checks the Celsius, km and 24-hour buttons.
        if (prefs.getBoolean("iscelcius", true)) rbC.setChecked(true) else rbF.setChecked(true)
        if (prefs.getBoolean("ismetric", true)) rbKm.setChecked(true) else rbMil.setChecked(true)
        if (prefs.getBoolean("is24", true)) rb24.setChecked(true) else rb12.setChecked(true)
        // Only the first button of each pair gets a listener, attached after the restore so that
        // restoring writes nothing. A flag turns false only when its first button becomes
        // unchecked.
        rbC.setOnCheckedChangeListener { buttonView, isChecked -> onCelsiusToggled(buttonView, isChecked) }
        rbKm.setOnCheckedChangeListener { buttonView, isChecked -> onMetricToggled(buttonView, isChecked) }
        rb24.setOnCheckedChangeListener { buttonView, isChecked -> on24HourToggled(buttonView, isChecked) }
        try { d.show() } catch (e: Exception) {}
    }

    fun showSapmaDialog() {
        val key = "sapmasuresiint"
        val sapma = prefs.getInt(key, 0)
        // The deviation value lives under "sapmasuresiint" and is bounded to -20..20.
        showAdjustDialog(sapma, key, 20, -20)
    }

    fun saveAdjustment(key: String, value: Int) {
        // A Hijri adjustment of 0 removes the key instead of storing it, and a later getInt(key,
        // 0) still reads 0. Other keys and values go through TimeUtil.saveInt.
        if (key == "hicriduzeltmeint" && value == 0) {
            prefs.edit().remove(key).apply()
        } else {
            TimeUtil.saveInt(prefs, key, value)
        }
    }

    fun showSilentModeDialog() {
        val d = Dialog(hostActivity)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.wichtel)
        d.setCancelable(true)
        val mode = prefs.getInt("sessizdeneyap", 0)
        val rb0 = d.findViewById<RadioButton>(R.id.radioRed)
        val rb1 = d.findViewById<RadioButton>(R.id.radioBlue)
        val rb2 = d.findViewById<RadioButton>(R.id.radioGreen)
        // Any stored mode other than 0 or 1 checks the third button.
        if (mode == 0) rb0.setChecked(true)
        else if (mode == 1) rb1.setChecked(true)
        else rb2.setChecked(true)
        val btnOk = d.findViewById<Button>(R.id.btnCollapse)
        try { d.show() } catch (e: Exception) {}
        // The dialog is cancelable, so closing it without OK saves nothing.
        btnOk.setOnClickListener { onSilentOkClicked(rb0, rb1, rb2, d, it) }
    }

    fun showDstDialog() {
        val d = Dialog(hostActivity)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.dialog_dst)
        d.setCancelable(true)
        val mode = prefs.getInt("dst", 0)
        val rb0 = d.findViewById<RadioButton>(R.id.radioRed)
        val rb1 = d.findViewById<RadioButton>(R.id.radioBlue)
        val rb2 = d.findViewById<RadioButton>(R.id.radioGreen)
        // Uses the same mapping as the silent-mode dialog: a "dst" value other than 0 or 1 checks
        // the third button.
        if (mode == 0) rb0.setChecked(true)
        else if (mode == 1) rb1.setChecked(true)
        else rb2.setChecked(true)
        val btnOk = d.findViewById<Button>(R.id.btnCollapse)
        try { d.show() } catch (e: Exception) {}
        btnOk.setOnClickListener { onDstOkClicked(rb0, rb1, rb2, d, it) }
    }

    fun onDstOkClicked(radioR: RadioButton, radioO1: RadioButton, radioO2: RadioButton, dialog: Dialog, v: View) {
        // Falls back to 0 when no button is checked, then saves "dst" and dismisses.
        val mode = if (radioR.isChecked) 0 else if (radioO1.isChecked) 1 else if (radioO2.isChecked) 2 else 0
        TimeUtil.saveInt(prefs, "dst", mode)
        try { dialog.dismiss() } catch (e: Exception) {}
    }

    fun showHijriAdjustDialog() {
        val key = "hicriduzeltmeint"
        val adj = prefs.getInt(key, 0)
        // The Hijri adjustment is bounded to -5..5.
        showAdjustDialog(adj, key, 5, -5)
    }

    fun showAdjustDialog(current: Int, key: String, maxVal: Int, minVal: Int) {
        val d = Dialog(hostActivity)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.mahjong)
        val display = d.findViewById<TextView>(R.id.txtBaslik)
        // The shown value comes from prefs, and current is used only when the key is absent. The
        // collapse button decrements and the expand button increments.
        display.setText("" + prefs.getInt(key, current))
        try { d.show() } catch (e: Exception) {}
        d.findViewById<View>(R.id.btnCollapse).setOnClickListener { onAdjustDecrementClicked(d, minVal, key, it) }
        d.findViewById<View>(R.id.btnExpand).setOnClickListener { onAdjustIncrementClicked(d, maxVal, key, it) }
    }

    fun openThemeChooser() {
        startActivity(Intent(hostActivity, TemaDegisimActivity::class.java))
        // Finishes the host after starting the theme screen.
        hostActivity.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        try {
            // Releases the preview and clears the field only when it is playing.
            if (previewPlayer != null && previewPlayer!!.isPlaying) {
                previewPlayer!!.stop()
                previewPlayer!!.release()
                previewPlayer = null
            }
        } catch (e: Exception) {
        }
    }

    fun clearCachedData() {
        // Deletes the two cache files under filesDir/mm/ when they exist, returns to the first
        // tab, resets "v2alfa" to 0, shows a toast and clears the back stack.
        val cacheDir = hostActivity.filesDir.toString() + "/mm/"
        val monthlyCache = File(StringUtils2.joinPath(cacheDir, "mm.mobilex"))
        if (monthlyCache.exists()) monthlyCache.delete()
        val tomorrowCache = File(StringUtils2.joinPath(cacheDir, "mmm.mobilex"))
        if (tomorrowCache.exists()) tomorrowCache.delete()
        host.selectTab(0)
        TimeUtil.saveInt(prefs, "v2alfa", 0)
        try {
            Toast.makeText(hostActivity, R.string.cached_cleaned, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        host.clearBackStack()
    }

    fun openLanguagePicker() {
        AppUtils.openLanguagePicker(hostActivity, true)
    }
}
