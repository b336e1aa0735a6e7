/*
 * Shows a full-screen reminder for one of several reminder types and plays its alert sound once.
 * onCreate reads the type from the launching intent's "tipg" extra. It closes at once if that
 * type's switch in the HATIRLATICILAR preferences is off, then picks a layout and title and builds
 * the player through AlertSoundPicker. The single mp field is shared by every stop path: the two
 * buttons, the completion callback and onDestroy all stop and release it. The button paths and
 * onDestroy wrap this in try/catch.
 */
package com.draverio.ezanvakti

import app.landebex.AlertSoundPicker
import app.landebex.PrayerTimes
import app.landebex.ReminderScheduler
import com.draverio.ezanvaktiproplus.BasePlusActivity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.jvm.internal.AppUtils

class HatirlatanActivity : BasePlusActivity() {

    /**
     * Starts as a placeholder player, which onCreate releases and replaces with the player built
     * for the reminder sound.
     */
    var mp: MediaPlayer = MediaPlayer()
    /**
     * Read from the "tipg" extra. Types 0, 1, 3 and 4 each map to a sound key and an enabled flag;
     * type 2 has its own flag and the ness layout.
     */
    var reminderType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = (application as EzanVaktiApplication).prefs
        val useAlarm = prefs!!.getBoolean("isusealarm", false)
        AppUtils.applyLanguage(this, prefs)

        // The extras are asserted non-null, so a launch without extras throws here; a missing
        // "tipg" key reads as 0.
        reminderType = intent.extras!!.getInt("tipg")

        var soundName = ""
        if (reminderType == 0) soundName = "tses"
        if (reminderType == 1) soundName = "ppses"
        if (reminderType == 3) soundName = "cses"
        if (reminderType == 4) soundName = "sses"

        val reminders = getSharedPreferences("HATIRLATICILAR", MODE_PRIVATE)
        val teheccutEnabled = reminders.getBoolean("isteheccut", false)
        val sahurEnabled = reminders.getBoolean("issahur", false)
        val ppEnabled = reminders.getBoolean("ispp", false)
        val cumaEnabled = reminders.getBoolean("iscuma", false)
        val uyarEnabled = reminders.getBoolean("isuyar", false)

        // Each type is checked against its own enabled flag. For example, type 4 with "issahur"
        // false finishes before any layout is set or any sound plays. A type outside 0 to 4 passes
        // all five checks.
        if (reminderType == 4 && !sahurEnabled) { finish(); return }
        if (reminderType == 0 && !teheccutEnabled) { finish(); return }
        if (reminderType == 3 && !cumaEnabled) { finish(); return }
        if (reminderType == 1 && !ppEnabled) { finish(); return }
        if (reminderType == 2 && !uyarEnabled) { finish(); return }

        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        mp.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)

        // Only type 2's expand button goes through onStopClicked, which also schedules a warning.
        // The other types get the ses layout and a title chosen by type.
        if (reminderType == 2) {
            setContentView(R.layout.ness)
            findViewById<Button>(R.id.btnExpand).setOnClickListener { onStopClicked(useAlarm, it) }
        } else {
            setContentView(R.layout.ses)
            val txt = findViewById<TextView>(R.id.txtBaslik)
            if (reminderType == 3) txt.text = getString(R.string.cuma)
            if (reminderType == 0) txt.text = getString(R.string.teheccut)
            if (reminderType == 1) txt.text = getString(R.string.premier_prayer)
            if (reminderType == 4) txt.text = getString(R.string.premier_prayer)
        }

        // The collapse button is wired after either layout is set, and it only stops playback and
        // closes, without scheduling anything.
        findViewById<Button>(R.id.btnCollapse).setOnClickListener { stopAndClose(it) }

        mp.release()
        // The picker receives the sound key, the preference file name and the current city label
        // from PrayerTimes.
        mp = AlertSoundPicker(this).createPlayer(soundName, "HATIRLATICILAR", PrayerTimes(this).city.label)
        mp.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
        mp.setOnErrorListener { _, _, _ -> true }
        mp.setLooping(false)
        mp.setVolume(0.8f, 0.8f)
        // An IOException from prepare ends onCreate early, so the completion listener is never set
        // and start is never called. The screen then stays open until a button or onDestroy closes
        // it.
        try { mp.prepare() } catch (e: java.io.IOException) { return } catch (e: Exception) {}
        mp.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
        mp.setOnCompletionListener { onPlaybackCompleted(it) }
        mp.start()
    }

    /**
     * Any exception from stop or release, such as one from a player already released on
     * completion, is swallowed so that finish still runs.
     */
    private fun stopAndClose(v: View) {
        try { if (mp.isPlaying) mp.stop(); mp.release() } catch (_: Exception) {}
        finish()
    }

    fun onStopClicked(useAlarm: Boolean, v: View) {
        val scheduler = ReminderScheduler(this)
        scheduler.scheduleSahurWarning()

        try {
            if (mp.isPlaying) {
                mp.stop()
            }
            mp.release()
        } catch (e: Exception) {
        }
        finish()
    }

    fun onPlaybackError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return true
    }

    /**
     * Runs when the one-shot sound ends, since looping is off. It acts on the field, which holds
     * the same player the listener was set on.
     */
    fun onPlaybackCompleted(mp: MediaPlayer) {
        this.mp.stop()
        this.mp.release()
    }

    /**
     * Releasing here covers leaving the screen without a button. After an earlier release these
     * calls throw, and the exception is swallowed.
     */
    override fun onDestroy() {
        try { if (mp.isPlaying) mp.stop(); mp.release() } catch (_: Exception) {}
        super.onDestroy()
    }
}
