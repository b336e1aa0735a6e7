/*
 * Shows a reader screen. It sets up a secure, fullscreen window around a FrameLayout built in
 * code, then initDatabase either opens the local quran.db3 and attaches a KuranPageFragment, or
 * starts a background download whose restart callback calls initDatabase again through the
 * companion. Once the fragment exists, most methods delegate to it. Key events turn media keys
 * into local broadcasts and move D-pad focus between the toolbar, pager, bottom card and scroll
 * view. The mezmur menu item builds a go-to dialog with juz, surah and verse pickers. The drawer
 * helpers collapse an expanded bottom sheet before opening the drawer. The drawer and back-key
 * paths need drawerLayout and listView to be assigned before they run.
 */
package com.draverio.ezanvakti.kuran

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.doOnLayout
import androidx.drawerlayout.widget.DrawerLayout
import broadcast.LocalBroadcast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.draverio.ezanvakti.R
import com.draverio.ezanvaktiproplus.BasePlusActivity
import app.quran2.QuranDatabase
import app.download.QuranDataDownloadTask
import model.Surah
import model.Verse
import app.quran.ui2.DownloadListener
import app.quran.ui2.SearchFieldFocusListener
import app.quran.ui2.KuranPageFragment
import app.quran.ui2.PickerItemClickListener2
import app.quran.ui2.ReaderMenuClickListener
import app.quran.ui2.SearchWatcher
import app.quran.ui2.SectionToggleListener
import time.TimeUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

/**
 * Reader screen. It hosts a KuranPageFragment inside a FrameLayout built in code. As a
 * DownloadListener it reloads verses, restarts itself or reloads preferences on request; after
 * the translations' download it restarts once its first page is shown.
 */
class CepMainActivity : BasePlusActivity(), DownloadListener {

    // Required fields used across the class
    var quranFragment: KuranPageFragment? = null
    /**
     * Set in onCreate only from whether the launching intent has the "ezber" extra; its value is
     * not read. When true, the menu inflates menu2, and the mezmur item opens showSettingsDialog2
     * instead of the go-to dialog.
     */
    var memorizeMode = false

    /**
     * Holds detectThemeMode's result, computed before super.onCreate runs.
     */
    var themeMode = 0

    /**
     * Assigned only in initDatabase, when quran.db3 already exists on disk; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var quranDatabase: QuranDatabase
    lateinit var drawerLayout: DrawerLayout
    lateinit var listView: ListView
    /**
     * Replaced by a new Dialog on every mezmur tap outside memorize mode, so earlier instances are
     * no longer referenced here.
     */
    lateinit var pageDialog: Dialog
    lateinit var loadingDialog: Dialog
    lateinit var detailDialog: Dialog
    /**
     * Used both as the support action bar in setupDrawerToggle and as the D-pad up focus target,
     * reached through the fragment's activityRef().
     */
    lateinit var toolbar: Toolbar

    /**
     * quranFragment!! is evaluated outside the try, so a missing fragment throws. Any failure
     * inside the try is swallowed and leaves the previous verseList in place.
     */
    override fun reloadContent() {
        val fragment = quranFragment!!
        try {
            val db = fragment.quranRepository
            val sure = fragment.isSureMode

            // Sure mode loads by selectedPage, otherwise by pageNumber; the same flag is passed
            // through as the third argument.
            fragment.verseList =
                db.loadVerses(
                    if (sure) fragment.selectedPage else fragment.pageNumber,
                    true,
                    sure
                )
            // The adapter rebinds its pages to the new verseList; text mode also needs refreshPage
            // to redraw the page currently shown.
            if (fragment.pager.adapter != null)
                fragment.pager.adapter?.notifyDataSetChanged()
            if (fragment.isTextMode)
                fragment.refreshPage()
        } catch (e: Exception) {
        }
    }

    /**
     * Reuses the launching intent, so extras such as "ezber" survive the restart. The zero
     * transitions around finish and startActivity, plus FLAG_ACTIVITY_NO_ANIMATION, suppress the
     * close and reopen animations.
     */
    override fun restartActivity() {
        val intent = intent
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    /**
     * Does the same as refreshContent, but for the DownloadListener contract.
     */
    override fun onRefreshRequested() {
        quranFragment!!.loadPreferences()
    }

    override fun onTranslationsDownloaded() {
        // Goes on to the next launch (which reads the saved reciter) once the first page is filled:
        // the restart is queued behind message 3, which the pager's first layout sends.
        quranFragment!!.pager.doOnLayout { it.post { restartActivity() } }
    }

    /**
     * Back is consumed in priority order: an expanded bottom sheet collapses first, then an open
     * drawer closes, and only then does the default back action run. Without a fragment it goes
     * straight to the default.
     */
    override fun onBackPressed() {
        if (quranFragment == null) {
            super.onBackPressed()
        } else if (quranFragment!!.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            quranFragment!!.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (isDrawerOpen()) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE is set before super.onCreate and before any content exists, so the window's
        // content is excluded from screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        themeMode = detectThemeMode()

        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, which is done below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val extras = intent
        memorizeMode = extras.hasExtra("ezber")
        val prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        // The language from the "AYARLAR" preferences is applied before the frame and fragment are
        // created, so their views load with it.
        app.jvm.internal.LocaleHelper.applyLanguage(this, prefs)
        val frame = FrameLayout(this)
        frame.setKeepScreenOn(true)
        setContentView(frame)
        // showPageFragment replaces into R.id.muhtevaEkli, so this id must be on the frame before
        // initDatabase can attach the fragment.
        frame.id = R.id.muhtevaEkli
        frame.removeAllViews()
        // Runs last, once the container exists; it either shows the fragment now or defers it
        // until the download finishes.
        initDatabase()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (memorizeMode) {
            menuInflater.inflate(R.menu.menu2, menu)
        } else {
            menuInflater.inflate(R.menu.menu, menu)
        }
        return true
    }

    /**
     * The four media keys are always consumed, even with no fragment, and each one sends only its
     * own local broadcast action. Every other key goes through the fragment's focus rules below,
     * in order.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Media key pass-through
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            || keyCode == KeyEvent.KEYCODE_MEDIA_STOP
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
            || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
        ) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                TimeUtil.send(
                    "com.draverio.MEDIA_STOP",
                    LocalBroadcast.getInstance(this)
                )
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                TimeUtil.send(
                    "com.draverio.MEDIA_PLAY_PAUSE",
                    LocalBroadcast.getInstance(this)
                )
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                TimeUtil.send(
                    "com.draverio.MEDIA_PLAY",
                    LocalBroadcast.getInstance(this)
                )
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                TimeUtil.send(
                    "com.draverio.MEDIA_PAUSE",
                    LocalBroadcast.getInstance(this)
                )
            }
            return true
        }

        // With no fragment, keys fall back to the default handling.
        quranFragment.let { frag ->
            frag ?: return super.onKeyDown(keyCode, event)
            // Toolbar keyboard navigation (D-pad)
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && frag.skipSave) {
                if (!frag.showTranslationText) frag.slideInPanel()
                if (!frag.bottomCard.hasFocus()) {
                    frag.bottomCard.requestFocus()
                    return true
                }
            }

            // With skipSave set, up always ends here, sending focus to the toolbar and consuming
            // the key.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && frag.skipSave) {
                if (!frag.showTranslationText) frag.slideInPanel()
                frag.activityRef().toolbar.requestFocus()
                return true
            }

            // PageView navigation (D-pad)
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && frag.isTextMode && !frag.isScrollMode
                && frag.pager.hasFocus()
            ) {
                if (!frag.showTranslationText) frag.slideInPanel()
                if (!frag.bottomCard.hasFocus()) {
                    frag.bottomCard.requestFocus()
                    return true
                }
            }

            // Tablet scroll handling
            val sv = frag.scrollView
            // On tablets the scroll view sits between the other targets. Down enters it unless the
            // bottom card is focused, and up from the bottom card returns to it.
            if (sv != null && frag.isTablet) {
                if (!sv.hasFocus()
                    && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    && !frag.bottomCard.hasFocus()
                ) {
                    sv.requestFocus()
                    return true
                }
                if (!sv.hasFocus()
                    && keyCode == KeyEvent.KEYCODE_DPAD_UP
                    && frag.bottomCard.hasFocus()
                ) {
                    sv.requestFocus()
                    return true
                }
            }

            return if (super.onKeyDown(keyCode, event)) true else false
        }
    }

    override fun onLowMemory() {
        // Only requests a garbage collection; the base onLowMemory is not called.
        System.gc()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mezmur -> {
                if (memorizeMode) {
                    quranFragment!!.showSettingsDialog2()
                } else {
                    val fragment = quranFragment!!
                    val verseList = fragment.verseList
                    // The dialog is built only when the page has at least one verse, because the
                    // selection and picker setup below index verses[0].
                    if (verseList != null && !verseList.verses.isEmpty() && fragment.activityRef() != null) {
                        val activity = fragment.activityRef()
                        // A new Dialog is created on every tap; loadingDialog is pointed at the
                        // same instance.
                        activity.pageDialog = Dialog(activity)
                        // The fragment's picker helpers read the go-to dialog as loadingDialog.
                        activity.loadingDialog = activity.pageDialog
                        val dialogWindow = activity.pageDialog.window
                        Objects.requireNonNull(dialogWindow)
                        // requestFeature must run before setContentView on the dialog window, or
                        // Window throws.
                        dialogWindow!!.requestFeature(Window.FEATURE_NO_TITLE)
                        activity.pageDialog.setContentView(R.layout.dialog_go_to)
                        // The tabs and search wiring run only when the layout has firstTab. Each
                        // tab gets its own section and tab first and the other pair second, so
                        // tapping either one mirrors the other.
                        val firstTab = activity.pageDialog.findViewById<View>(R.id.firstTab) as TextView?
                        if (firstTab != null) {
                            val secondTab = activity.pageDialog.findViewById<View>(R.id.secondTab) as TextView
                            val firstSection = activity.pageDialog.findViewById<View>(R.id.firstSection) as LinearLayout
                            val secondSection = activity.pageDialog.findViewById<View>(R.id.secondSection) as LinearLayout
                            val searchResults = activity.pageDialog.findViewById<View>(R.id.searchResults) as ListView
                            val searchText = activity.pageDialog.findViewById<View>(R.id.searchText) as EditText
                            firstTab.setOnClickListener(
                                SectionToggleListener(fragment, firstSection, firstTab, secondSection, secondTab)
                            )
                            secondTab.setOnClickListener(
                                SectionToggleListener(fragment, secondSection, secondTab, firstSection, firstTab)
                            )
                            searchText.addTextChangedListener(SearchWatcher(fragment, searchResults))
                        }
                        if (fragment.autoHidePanel && fragment.showTranslationText) {
                            fragment.slideOutPanel()
                        }
                        // A fresh list is filled from surahList, so the picker works on its own
                        // list while sharing the same Surah objects.
                        fragment.pickerSurahs = ArrayList()
                        fragment.pickerSurahs.addAll(fragment.surahList)

                        // Keep the selected verse only while it still belongs to the shown page
                        val marked = fragment.selectedVerse
                        var verse: Verse?
                        if (marked != null && marked.isSelected) {
                            val firstId = (verseList.verses[0] as Verse).verseId
                            verse = marked
                            if (firstId != verse.verseId) {
                                verse = null
                            }
                        } else {
                            verse = null
                        }
                        if (verse == null) {
                            verse = verseList.verses[0] as Verse
                        }
                        fragment.selectedVerse = verse
                        fragment.applyPageSelection(fragment.selectedVerse)

                        (activity.pageDialog.findViewById<View>(R.id.goButton) as TextView)
                            .setOnClickListener(ReaderMenuClickListener(fragment))
                        val juzPicker = activity.pageDialog.findViewById<View>(R.id.juzPicker) as NumberPicker
                        // All three pickers share one change listener, so a change in any of them
                        // goes through the same fragment handler.
                        val changeListener = fragment.pickerChangeListener
                        juzPicker.setOnValueChangedListener(changeListener)
                        val surahPicker = activity.pageDialog.findViewById<View>(R.id.surahPicker) as NumberPicker
                        surahPicker.setOnValueChangedListener(changeListener)
                        val versePicker = activity.pageDialog.findViewById<View>(R.id.versePicker) as NumberPicker
                        versePicker.setOnValueChangedListener(changeListener)
                        juzPicker.minValue = 1
                        juzPicker.maxValue = 30
                        // The juz picker shows 1 to 30 without wrapping from 30 back to 1.
                        // Blocking descendants keeps its inner text field from taking focus.
                        juzPicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                        juzPicker.wrapSelectorWheel = false
                        fragment.setupSurahPicker(surahPicker)
                        // The loop does not break, so the last surah whose number matches wins. If
                        // none matches, the value stays where setupSurahPicker left it.
                        for (index in 0 until fragment.pickerSurahs.size) {
                            if ((fragment.pickerSurahs[index] as Surah).number == verse.surahNumber) {
                                surahPicker.value = index
                            }
                        }
                        fragment.setupPagePicker(versePicker, verse)
                        // The picker value is set one below the verse number, so verse 3 selects
                        // value 2.
                        versePicker.value = verse.verseNumber - 1
                        // An exception from show is swallowed, and the remaining setup still runs
                        // on the dialog.
                        try {
                            activity.pageDialog.show()
                        } catch (e: Exception) {
                        }
                        // On phones, the number field suggests the 31 strings "0" to "30" after
                        // one typed character. Picking a suggestion is handled with versePicker.
                        if (!fragment.isTablet) {
                            val numbers = ArrayList<String>()
                            for (number in 0 until 31) {
                                numbers.add("" + number)
                            }
                            val numberInput =
                                activity.pageDialog.findViewById<View>(R.id.numberInput) as AutoCompleteTextView
                            numberInput.threshold = 1
                            numberInput.setAdapter(ArrayAdapter(activity, R.layout.dropdown_item, numbers))
                            numberInput.onFocusChangeListener = SearchFieldFocusListener(fragment)
                            numberInput.onItemClickListener = PickerItemClickListener2(fragment, versePicker)
                        }
                    }
                }
            }

            // The home button toggles the drawer, using the same helpers as the back key.
            android.R.id.home -> if (isDrawerOpen()) {
                closeDrawer()
            } else {
                openDrawer()
            }
        }
        // The base result is returned even when an item was handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage paths are reloaded after every permission result. The image quality dialog opens
        // only for request code 7 with exactly one result, and that result must be granted.
        quranFragment.let { frag ->
            frag ?: return
            frag.loadStoragePaths()
            if (requestCode == 7 && grantResults.size == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                frag.showImageQualityDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super<BasePlusActivity>.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Clearing the list's focus keeps D-pad input from staying in the closed drawer.
     */
    fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
        listView.clearFocus()
    }

    fun isDrawerOpen(): Boolean = drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * An expanded bottom sheet is collapsed first, so the drawer and the sheet are never open
     * together. The drawer list then takes focus for D-pad use.
     */
    fun openDrawer() {
        val frag = quranFragment
        if (frag != null && frag.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            frag.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        drawerLayout.openDrawer(GravityCompat.START)
        listView.requestFocus()
    }

    fun refreshPageData() {
        // The !! is inside the try, so a missing fragment is swallowed here along with any refresh
        // failure.
        try {
            quranFragment!!.refreshPageList()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Needs toolbar and drawerLayout assigned. The toggle invalidates the options menu and resyncs
     * the home icon on every open and close, so the menu is rebuilt for each drawer state.
     */
    fun setupDrawerToggle() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val toggle: ActionBarDrawerToggle =
            object : ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
            ) {
                public override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    invalidateOptionsMenu()
                    syncState()
                }

                public override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    invalidateOptionsMenu()
                    syncState()
                }
            }
        drawerLayout.addDrawerListener(toggle)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toggle.syncState()
    }

    // 2 for night mode, 1 otherwise
    fun detectThemeMode(): Int {
        return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> 2
            Configuration.UI_MODE_NIGHT_NO -> 1
            else -> 1
        }
    }

    fun refreshContent() {
        quranFragment!!.loadPreferences()
    }

    /**
     * Runs on the shared thread pool, so the download can proceed alongside other AsyncTasks. Only
     * restartActivity does work: it calls initDatabase through the companion, which then finds the
     * file and shows the fragment. The other callbacks are empty because no fragment exists yet.
     */
    private fun downloadDatabase() {
        val task = QuranDataDownloadTask(this, object : DownloadListener {
            override fun reloadContent() {
            }

            override fun restartActivity() {
                CepMainActivity.restartFromActivity(this@CepMainActivity)
            }

            override fun onRefreshRequested() {
            }
        })
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Each call creates a new fragment and replaces whatever is in the container. commit is
     * asynchronous, so the fragment is not attached when this returns. If the state is already
     * saved, commit throws; that is caught and printed, while quranFragment still points to the
     * new, unattached fragment.
     */
    fun showPageFragment() {
        val fm = supportFragmentManager
        try {
            quranFragment = KuranPageFragment()
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.muhtevaEkli, quranFragment!!, "")
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isBookmarked is the current page's bookmark flag, set as each page is shown. Each tap flips
     * it, along with the icon and the stored entry.
     */
    fun bookMarkClick(v: View?) {
        val f = quranFragment!!
        try {
            // The target is the page's first verse, or in sure mode the first visible list row.
            // Its page number becomes the key, so a verse on page 12 is stored under "12".
            var verseToMark =   f.verseList.verses[0] as Verse
            if (f.isSureMode) {
                verseToMark = f.verseList.verses[f.listView.firstVisiblePosition] as Verse
            }
            val edit = f.bookmarksPrefs.edit()
            if (f.isBookmarked) {
                f.isBookmarked = false
                edit.remove("" + verseToMark.page)
                Toast.makeText(f.activityRef(), f.getString(R.string.bookmark_removed), Toast.LENGTH_LONG).show()
                val bmImageView = f.bottomCard.findViewById<View>(R.id.bookmark) as ImageButton
                bmImageView.setImageResource(R.drawable.bookmark_normal)
                bmImageView.invalidate()
            } else {
                val bmImageView = f.bottomCard.findViewById<View>(R.id.bookmark) as ImageButton
                bmImageView.setImageResource(R.drawable.bookmark)
                bmImageView.invalidate()
                f.isBookmarked = true
                // Default locale, 24-hour clock. The value is only a timestamp; the key is the
                // page number as text, as the bookmark list and the page loader read it.
                val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
                edit.putString("" + verseToMark.page, "" + dateFormat.format(Date()))
                Toast.makeText(f.activityRef(), f.getString(R.string.bookmark_added), Toast.LENGTH_LONG).show()
            }
            // Both branches write through the same editor, and apply commits the change
            // asynchronously. A failure before this point, such as an empty verse list, is printed
            // and the preferences are left as they were.
            edit.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initDatabase() {
        // Only the file's presence is checked. When it exists, the database is opened and one
        // getVerseById read is made before the fragment is created. When it is missing, the
        // download starts and the fragment waits for its callback.
        val dbFile = getDatabasePath("quran.db3")
        val exists = dbFile.exists()
        if (exists) {
            quranDatabase = QuranDatabase(this, 5)
            quranDatabase.getVerseById(1001, false)
        }
        if (!exists) {
            downloadDatabase()
            return
        }
        showPageFragment()
    }

    companion object {
        /**
         * Re-runs initDatabase on the existing activity instead of starting a new one. Calling it
         * again reassigns quranDatabase and replaces the fragment.
         */
        fun restartFromActivity(activity: CepMainActivity) {
            activity.initDatabase()
        }
    }

}
