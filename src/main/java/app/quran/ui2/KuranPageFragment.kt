/*
 * Shows Quran pages in a pager and drives verse audio playback, translation and reciter selection,
 * navigation pickers, search and sharing for the current verse. Most state lives in the
 * QuranFragment base (verseList, currentVerse, highlightVerse, maxOffset and the mode flags), and
 * the methods here read and rewrite it in place rather than passing values to each other. Playback
 * goes through togglePlayback or playSelectedPage, which pick a start verse and an end index, and
 * then through playCurrentAudio. That method either starts the bound player or opens a download or
 * storage-permission dialog when the verse's audio file is missing. Page views are found in the
 * pager by the id currentItem + 8000, and the mode flags decide whether a page is a verse list,
 * scroll-rendered text or a non-text page. onActivityCreated wires fonts and buttons before
 * posting the first page load, and onResume registers the two local broadcast receivers that
 * onPause unregisters.
 */
package app.quran.ui2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnLayout
import app.adapter.ChapterAdapter
import broadcast.LocalBroadcast
import app.db.QuranDbHelper
import app.download.DatabaseDownloadTask
import app.download.PlaybackCallback
import fonts.FontLoader
import app.landebex.AppHelper
import app.landebex.LoadingAdapter
import app.landebex.PrayerService
import app.landebex.ReminderConfig
import app.io.StringUtils2
import model.SearchHit
import model.SelectItem
import model.Surah
import model.Verse
import app.quran2.QuranDatabase
import app.sdkutil.PermissionChecker
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.StringHelper
import com.draverio.ezanvakti.kuran.ui.AutoResizeTextView
import com.draverio.ezanvakti.util.ui.EzanTextView
import com.draverio.sesservisi.KuranService
import java.io.File
import java.util.Collections
import java.util.Locale
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Extends QuranFragment, whose fields (verseList, currentVerse, audioPlayer, pager, prefs, handler
 * and the mode flags) this class reads and writes directly, and implements PlaybackCallback.
 */
class KuranPageFragment : QuranFragment(), PlaybackCallback {

    /**
     * Assigned in onActivityCreated from pageProgressBar with a max of 100; because it is
     * lateinit, reading it before then throws.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Drawer menu entries, rebuilt from scratch by setupMenuItems on every onResume and null until
     * the first resume. The firstIndex of each entry is an action code, not its position in the
     * list.
     */
    @JvmField
    var menuItems2: ArrayList<ReminderConfig>? = null

    @JvmField
    val scrollSpeedListener = ScrollSpeedListener(this)

    @JvmField
    val pageSeekListener = PageSeekListener(this)

    @JvmField
    val pageScrollListener = TouchPositionListener(this)

    @JvmField
    val pageDetailClickListener = DownloadClickListener(this)

    @JvmField
    val ayahClickListener = ItemClickListener3(this)

    @JvmField
    val repeatClickListener = CounterClickListener3(this)

    @JvmField
    val nextPageClickListener = VerseItemClickListener(this)

    @JvmField
    val previousPageClickListener = TagItemClickListener(this)

    @JvmField
    val bookmarkListClickListener = SheetToggleClickListener(this)

    @JvmField
    val playClickListener = PlayButtonListener(this)

    /**
     * Set on the last-index counter row in showSettingsDialog2. It is a separate instance of the
     * same class as repeatClickListener.
     */
    @JvmField
    val lastIndexClickListener = CounterClickListener3(this)

    /**
     * Set on the highlight-index counter row in showSettingsDialog2.
     */
    @JvmField
    val highlightIndexClickListener = CounterClickListener2(this)

    /**
     * Set on the scroll-index counter row in showSettingsDialog2.
     */
    @JvmField
    val scrollIndexClickListener = ScrollIndexClickListener(this)

    /**
     * Set on the pending-scroll counter row in showSettingsDialog2.
     */
    @JvmField
    val pendingScrollClickListener = CounterClickListener(this)

    @JvmField
    val fontClickListener = ReloadClickListener(this)

    @JvmField
    val themeClickListener = ColorClickListener(this)

    /**
     * Set on the speed label in the bottom card, which onActivityCreated fills with text such as "
     * 1.5x".
     */
    @JvmField
    val speedClickListener = SpeedPanelClickListener(this)

    /**
     * Focus listener shared by both autocomplete fields: surahText in setupSurahPicker and
     * pageText in setupPagePicker.
     */
    @JvmField
    val pickerFocusListener = SearchFieldFocusListener(this)

    @JvmField
    val surahClickListener = ListItemClickListener(this)

    @JvmField
    val juzClickListener = ChapterItemClickListener2(this)

    @JvmField
    val pageClickListener = ChapterItemClickListener(this)

    /**
     * Registered in onResume for the D-pad and media key actions and unregistered in onPause.
     */
    @JvmField
    val mediaControlReceiver = MediaKeyReceiver(this)

    /**
     * Item click and long click for the verse list of a text page; updatePageView and
     * refreshPageList attach them whenever they bind a list.
     */
    @JvmField
    val verseClickListener = ItemClickListener(this)

    @JvmField
    val verseLongClickListener = ItemLongClickListener(this)

    /**
     * Added to the pager once, in onActivityCreated.
     */
    @JvmField
    val pagerChangeListener = PagerPageChangeListener(this)

    /**
     * Handles taps in the translation and reciter lists built by showListDialog; the list view's
     * tag carries the selectType as a string.
     */
    @JvmField
    val listDialogItemClickListener = ReciterItemClickListener(this)

    /**
     * Three separate MenuItemClickListener instances exist; setupMenuItems attaches only
     * menuItemClickListener, to the drawer list.
     */
    @JvmField
    val navigationListener = MenuItemClickListener(this)

    @JvmField
    val drawerActionListener = MenuItemClickListener(this)

    @JvmField
    var firstLoad: Boolean = true

    @JvmField
    val bookmarkActionListener = BookmarkRemoveListener(this)

    @JvmField
    val translationActionListener = TranslationDialogListener(this)

    @JvmField
    var loadAttempts: Int = 0

    /**
     * Registered in onResume for seven app playback and download actions and unregistered in
     * onPause.
     */
    @JvmField
    val playbackReceiver = KuranBroadcastReceiver(this)

    /**
     * Read and cleared in onResume: when it is true, the player's resumePlayback is called once.
     */
    @JvmField
    var wasPlayingOnResume: Boolean = false

    /**
     * Set on the loadingbutton, the same button whose icon togglePlayback and playSelectedPage
     * reset when they stop the bismillah, and whose visibility refreshPageList switches.
     */
    @JvmField
    val bismillahClickListener = BismillahClickListener(this)

    @JvmField
    val shareClickListener = EditNoteClickListener(this)

    @JvmField
    val menuItemClickListener = MenuItemClickListener(this)

    @JvmField
    val infoBarClickListener = PageInfoClickListener(this)

    override fun togglePlayback() {
        // With no loaded verses the method returns at once, whatever state the player is in.
        if (verseList == null || verseList.verses.isEmpty()) {
            return
        }

        val playBtn = rootView.findViewById<ImageButton>(R.id.playbutton)

        try {
            // Playback is a three-state toggle. Playing goes to paused, paused (isPaused)
            // resumes, and anything else starts from highlightVerse. Pausing also clears follow
            // and auto-scroll state, so a resume has to switch those back on.
            if (audioPlayer.isPlaying()) {
                // Playing → pause playback and reset the follow state
                audioPlayer.pause()
                // cursorAnimator may be null, and the safe call then skips it.
                cursorAnimator?.pause()
                playBtn.setImageResource(R.drawable.playbutton)
                isPlayingAudio = false
                // The follow flags are cleared here; only the resume branch sets arrowFollowing
                // back to true.
                arrowFollowing = false
                skipCursor = false
                isPaused = true
                // Playback blocks the D-pad on scrollView; pausing releases that block.
                scrollView?.setDpadBlocked(false)
                // A running auto-scroll is cancelled and its flag cleared, so the resume branch
                // can tell that it has to restart it.
                if (autoScrolling) {
                    scrollTask.cancel()
                    autoScrolling = false
                }
                return
            }

            // isPaused is what separates a resume from a fresh start. It is set only by the pause
            // branch and cleared on resume and on every fresh start.
            if (isPaused) {
                // Paused → resume playback
                audioPlayer.pause()
                cursorAnimator?.resume()
                isPaused = false
                playBtn.setImageResource(R.drawable.pausebutton)
                isPlayingAudio = true
                arrowFollowing = true
                scrollView?.setDpadBlocked(true)

                // Auto-scroll restarts only when the autoScroll preference is on and no scroll
                // task is already running, so a resume never starts a second task.
                if (autoScroll && !autoScrolling) {
                    updateAutoScroll()
                }
                return
            }

            // Starting fresh - if the bismillah is playing, stop it
            if (audioPlayer.isBismillahPlaying()) {
                // A bismillah clip that is still playing is stopped and the loadingbutton icon is
                // reset before verse playback begins.
                audioPlayer.stopBismillah()
                rootView
                    .findViewById<ImageButton>(R.id.loadingbutton)
                    .setImageResource(R.drawable.bisnillahplay)
            }
        } catch (e: Exception) {
            // Any exception in the block above, such as one from a player that is not bound yet,
            // is printed, and control falls through to the fresh-start path below.
            e.printStackTrace()
        }

        // Starting new playback
        isPaused = false

        // Start verse: the current verse if one is selected. Otherwise it is the memorization
        // range start (memStartAyah, looked up by id) in memorization mode, or else the first
        // verse of the loaded page.
        highlightVerse =
            currentVerse ?: if (memorizationMode) {
                quranRepository.getVerseById(memStartAyah, false)
            } else {
                verseList.verses[0] as Verse
            }

        // In online-hatim and asir modes, endIndex is used only when it lies after the start
        // verse's index. Otherwise, and in all other modes, the range ends at memEndAyah in
        // memorization mode or at the fixed 114007 cap.
        maxOffset = if (isOnlineHatim || isAsirMode) {
            // Example: a start verse with index 2005 and endIndex 2010 gives maxOffset 2010. With
            // endIndex 1990 the takeIf yields null, and maxOffset becomes memEndAyah or 114007.
            endIndex.takeIf { it > highlightVerse!!.index } ?: if (memorizationMode) memEndAyah else 114007
        } else {
            if (memorizationMode) memEndAyah else 114007
        }

        // The repository's current verse is set first. playCurrentAudio then reads highlightVerse
        // and maxOffset, so both must be assigned before that call.
        quranRepository.setCurrentVerse(highlightVerse!!)

        playCurrentAudio()

        // When translation text is shown, its panel slides out once playback has been requested.
        if (showTranslationText) {
            slideOutPanel()
        }
    }

    /**
     * index chooses where playback stops: 0 at the end of the page, 1 at the end of the surah, 2
     * at the end of the juz. Any other value keeps the existing maxOffset.
     */
    override fun playSelectedPage(index: Int) {
        // Without a current verse there is no surah or juz to measure from, so nothing plays.
        val current = currentVerse ?: return

        when (index) {
            0 -> {
                // The end verse is taken from the loaded page list through
                // StringHelper.getFromEnd.
                highlightVerse = StringHelper.getFromEnd(verseList.verses, 1) as Verse
                maxOffset = highlightVerse!!.index
            }
            1 -> {
                highlightVerse = quranRepository.getLastVerseOfSurah(current.surahNo)
                maxOffset = highlightVerse!!.index
            }
            2 -> {
                highlightVerse = quranRepository.getLastVerseOfJuz(current.juzNo)
                maxOffset = highlightVerse!!.index
            }
        }

        // The end verse only supplied maxOffset; playback itself starts at the current verse.
        // Example: current verse index 100 in a surah whose last verse has index 120, with index
        // 1, plays from 100 to 120.
        highlightVerse = currentVerse
        quranRepository.setCurrentVerse(highlightVerse!!)

        try {
            // A bismillah still playing is stopped first. The safe call and the empty catch let
            // playback go ahead even when the player is missing.
            if (audioPlayer?.isBismillahPlaying() == true) {
                rootView.findViewById<ImageButton>(R.id.loadingbutton)
                    .setImageResource(R.drawable.bisnillahplay)
                audioPlayer.stopBismillah()
            }
        } catch (_: Exception) {
        }

        playCurrentAudio()
    }

    override fun showPageMenuDialog() {
        // Builds a fresh Dialog on each call and stores it in the activity's loadingDialog,
        // replacing any earlier one. Other methods here, such as showPageInfo, read their views
        // from that same field.
        activityRef().loadingDialog = Dialog(activityRef())
        // A window feature has to be requested before setContentView, or Android throws.
        activityRef().loadingDialog.getWindow()!!.requestFeature(1)
        activityRef().loadingDialog.setContentView(R.layout.fast_slide_list)
        // While audio plays, the play and range-select rows are disabled.
        if (isPlayingAudio) {
            activityRef().loadingDialog.findViewById<LinearLayout>(R.id.playLayout).isEnabled =
                false
            activityRef().loadingDialog.findViewById<LinearLayout>(R.id.selectLayout).isEnabled =
                false
        }

        val textView: TextView =
            activityRef().loadingDialog.findViewById<TextView>(R.id.titleTextView)
        if (surahInfos != null) {
            val stringBuilder: StringBuilder
            // Locale 4 puts the word for ayah before the number: name, space, ayah word, two
            // spaces, number, ". ". Every other locale writes the name, then the number with ". "
            // through StringUtils2.appendFormat, then the ayah word.
            if (localeId == 4) {
                stringBuilder = StringBuilder()
                // surahInfos is indexed from 0 while surah numbers start at 1, so surah 2 sits at
                // index 1. currentVerse must be non-null here, or the !! throws.
                stringBuilder.append((surahInfos[currentVerse!!.surahNo - 1] as Surah).name)
                stringBuilder.append(" ")
                stringBuilder.append(getString(R.string.ayah))
                stringBuilder.append("  ")
                stringBuilder.append(String.format("%d", currentVerse!!.ayahNo))
                stringBuilder.append(". ")
                textView.text = stringBuilder.toString()
            } else {
                stringBuilder = StringBuilder()
                stringBuilder.append((surahInfos[currentVerse!!.surahNo - 1] as Surah).name)
                stringBuilder.append(" ")
                StringUtils2.appendFormat(
                    "%d",
                    arrayOf<Any?>(currentVerse!!.ayahNo),
                    stringBuilder,
                    ". "
                )
                stringBuilder.append(getString(R.string.ayah))
                textView.text = stringBuilder.toString()
            }
        }

        val favoriteLayout: LinearLayout =
            activityRef().loadingDialog.findViewById<LinearLayout>(R.id.favoriteLayout)
        // Only the filled icon is set; a verse that is not a favorite keeps the layout's default
        // icon.
        if (currentVerse!!.isFavorite) {
            (favoriteLayout.getChildAt(0) as ImageView).setImageResource(R.drawable.favorite_on)
        }

        // The slow and fast rows each get a new SpeedPanelClickListener instance, not the
        // speedClickListener field.
        favoriteLayout.setOnClickListener(BookmarkToggleListener(this))
        activityRef().loadingDialog.findViewById<LinearLayout>(R.id.slowPlayLayout)
            .setOnClickListener(SpeedPanelClickListener(this))
        activityRef().loadingDialog.findViewById<LinearLayout>(R.id.fastPlayLayout)
            .setOnClickListener(SpeedPanelClickListener(this))
        val selectLayout: LinearLayout =
            activityRef().loadingDialog.findViewById<LinearLayout>(R.id.selectLayout)
        // In memorization mode the select row is hidden but keeps its space, and it gets no click
        // listener.
        if (this.memorizationMode) {
            selectLayout.visibility = View.INVISIBLE
        } else {
            selectLayout.setOnClickListener(SelectRangeClickListener(this))
        }

        activityRef().loadingDialog.findViewById<LinearLayout>(R.id.replayLayout)
            .setOnClickListener(ReplayClickListener(this))
        activityRef().loadingDialog.findViewById<LinearLayout>(R.id.playLayout)
            .setOnClickListener(ResumePlaybackClickListener(this))
        val shareLayout: LinearLayout =
            activityRef().loadingDialog.findViewById<LinearLayout>(R.id.shareLayout)
        // A saved note replaces the share row's text; an empty note leaves the text from the
        // layout.
        if (!TextUtils.isEmpty(currentVerse!!.noteText())) {
            shareLayout.findViewById<TextView>(R.id.textlinkTextView).text =
                currentVerse!!.noteText()
        }
        shareLayout.setOnClickListener(EditNoteClickListener(this))

        // show can throw if the activity's window is gone. That failure is ignored, and the dialog
        // is then simply not shown.
        try {
            activityRef().loadingDialog.show()
            return
        } catch (_: Exception) {
            return
        }
    }

    override fun fadeOutInfoBar() {
        // The layout fades to zero alpha, and HideAfterAnimationListener receives the layout to
        // act on when the animation ends.
        val layout: LinearLayout = bottomCard.findViewById<LinearLayout>(
            R.id.playButtonLayout
        )
        layout.animate().alpha(0.0f).setListener(HideAfterAnimationListener(layout)).start()
    }

    /**
     * selectType 3 builds the translation list and 5 the reciter list; any other value shows an
     * empty ChapterAdapter list. The result replaces menuItems, which initVectorArrays then reads.
     */
    fun showListDialog(selectType: Int) {
        val inflater =
            activityRef().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bottomSheetView = inflater.inflate(R.layout.bottom_list, null)
        val bottomListToolbar = bottomSheetView.findViewById<Toolbar>(R.id.bottomListtoolbar)

        if (selectType == 3) {
            bottomListToolbar.title = getString(R.string.translations)
        }
        if (selectType == 5) {
            bottomListToolbar.title = getString(R.string.reciters)
        }

        menuItems = ArrayList<SelectItem>()
        val translationItems = ArrayList<SelectItem>()
        if (selectType == 3) {
            // The loop reads indices 0 to 88 from menuarray, so that resource needs at least 89
            // entries.
            val translations = resources.getStringArray(R.array.menuarray)

            for (translationId in 0 until 89) {

                // Transliteration (10) handled separately
                if (translationId == 10) continue

                val translationItem = SelectItem()
                translationItem.title = translations[translationId]
                translationItem.id = translationId

                // A translation is checked by default only when it is the one paired with the app
                // locale and its table exists in the repository. Example: localeId 2 with id 5
                // defaults to checked if that table exists. Id 16 follows the device language "ug"
                // instead of localeId.
                var isChecked =
                    ((localeId == 1 && translationId == 0
                            && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 2 && translationId == 5
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 3 && translationId == 6
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 12 && translationId == 7
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 15 && translationId == 8
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 13 && translationId == 9
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 4 && translationId == 11
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 6 && translationId == 12
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 7 && translationId == 13
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 5 && translationId == 14
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 17 && translationId == 15
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (Locale.getDefault().getLanguage().equals("ug") && translationId == 16
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 9 && translationId == 17
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 10 && translationId == 18
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 11 && translationId == 19
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 14 && translationId == 20
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 16 && translationId == 21
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 18 && translationId == 22
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))) ||
                            (localeId == 19 && translationId == 68
                                    && quranRepository.translationTableExists(QuranDatabase.getTranslationTable(translationId, localeId))))

                val databaseName = QuranDatabase.getTranslationTable(translationId, localeId)
                try {
                    // The language code is the second underscore-separated part of the table name,
                    // so a name of the form prefix_code yields code.
                    val languageCode = databaseName.split("_").dropLastWhile { it.isEmpty() }[1]
                    if (languageCode != null) {
                        translationItem.languageId = AppHelper.toLanguageId(languageCode)
                    }
                } catch (_: Exception) {
                    // A name with no underscore makes index 1 throw. Only the "ronahiya" table
                    // then gets a language; any other such table keeps the languageId SelectItem
                    // starts with.
                    if (databaseName == "ronahiya")
                        translationItem.languageId = AppHelper.toLanguageId("ku")
                }

                // A saved "meal<id>" boolean takes precedence over the computed default.
                translationItem.checked = prefs.getBoolean("meal$translationId", isChecked)

                translationItems.add(translationItem)
            }

            // Sorted once here; the two passes below keep this order within each language group.
            Collections.sort(translationItems, ItemOrderComparator())

            /* -------- Transliteration -------- */
            val transliterationItem = SelectItem()
            // Transliteration (id 10) and the word-meaning entry (id 999) come first, and only in
            // text mode. Transliteration defaults to checked and word meaning to unchecked, and
            // word meaning exists only for locales 1, 2, 4 and 10.
            if (isTextMode) {
                transliterationItem.title = translations[10]
                transliterationItem.checked =
                    prefs.getBoolean("meal10", true)
                transliterationItem.id = 10
                menuItems!!.add(transliterationItem)

                if (localeId == 1
                    || localeId == 2
                    || localeId == 4
                    || localeId == 10
                ) {
                    val extraItem = SelectItem()
                    extraItem.title = getString(R.string.word_meaning)
                    extraItem.checked = prefs.getBoolean(
                        "meal999",
                        false
                    )
                    extraItem.id = 999
                    menuItems!!.add(extraItem)
                }
            }

            /* -------- Add Translations: own language first -------- */
            for (i in 0 until translationItems.size) {
                // Items are split by comparing languageId with localeId, so each translation lands
                // in exactly one of the two passes.
                if ((translationItems[i] as SelectItem).languageId == localeId) {
                    menuItems!!.add(translationItems[i] as SelectItem)
                }
            }

            for (i in 0 until translationItems.size) {
                if ((translationItems[i] as SelectItem).languageId != localeId) {
                    menuItems!!.add(translationItems[i] as SelectItem)
                }
            }

        }
        if (selectType == 5) {
            val reciters = resources.getStringArray(R.array.reciters)
            var reciterId = 0
            // Reciter ids: 0 to 6 keep their index. At 7 the title comes from entry 7, the counter
            // steps to 8 so the item's id is 8, and the loop resumes at 9. Entry 8's title is
            // never read. The item marked checked is the one whose id equals reciter.
            while (reciterId < reciters.size) {
                if (reciterId != 8) {
                    val reciterItem = SelectItem()
                    reciterItem.title = reciters[reciterId]
                    if (reciterId == 7) reciterId++
                    reciterItem.id = reciterId
                    reciterItem.checked = (reciter == reciterId)
                    menuItems!!.add(reciterItem)
                }
                reciterId++
            }

        }

        isScrolling = false
        val listView = bottomSheetView.findViewById<ListView>(R.id.kurantextlistview)
        // Reciters use CheckableAdapter; every other list goes through ChapterAdapter and is also
        // kept in verseListAdapter.
        val menuAdapter: ArrayAdapter<*> = if (selectType == 5) {
            CheckableAdapter(this, activityRef(), menuItems!!)
        } else {
            val verseAdapter = ChapterAdapter(activityRef(), menuItems, quranRepository, localeId)
            verseListAdapter = verseAdapter
            verseAdapter
        }
        listView.adapter = menuAdapter
        listView.setOnItemClickListener(listDialogItemClickListener)
        // The tag stores selectType as text, for example "5", on the list that the shared
        // listDialogItemClickListener serves.
        listView.tag = "" + selectType
        showInPanel(bottomSheetView)

        // initVectorArrays sizes its arrays from menuItems, so it has to run after the reciter
        // items have been added.
        if (selectType == 5) {
            initVectorArrays()
        }
    }

    companion object {
        const val MODE_NONE = 0

        /**
         * Shows a dialog that cannot be cancelled, with three choices. Locale 1 gets fixed texts
         * in that locale's language and every other locale gets fixed English texts. The listener
         * classes also differ between the two branches.
         */
        @JvmStatic
        fun showImageModeErrorDialog(fragment: KuranPageFragment) {
            val builder: AlertDialog.Builder
            if (fragment.localeId == 1) {
                builder = AlertDialog.Builder(fragment.activityRef())
                builder.setTitle("Dikkat")
                builder
                    .setMessage("Vektör resim dosyaları işlenirken bir hata oluştu.")
                    .setCancelable(false)
                    .setPositiveButton(
                        "Resim moduna geç",
                        SvgDeleteListener(fragment)
                    )
                    .setNeutralButton(
                        "Dosyaları yeniden yükle",
                        SvgDownloadListener(fragment)
                    )
                    .setNegativeButton("Yeniden dene", DismissDialogListener())
            } else {
                builder = AlertDialog.Builder(fragment.activityRef())
                builder.setTitle("Attention")
                builder
                    .setMessage("Vektor image error.")
                    .setCancelable(false)
                    .setPositiveButton("Switch image mode", ClearSvgDialogListener(fragment))
                    .setNeutralButton(
                        "Re-Download vektor file",
                        DownloadConfirmListener(fragment)
                    )
                    .setNegativeButton("Retry", DismissDialogListener2())
            }
            builder.create().show()
        }

        /**
         * Fills the surah, page and juz labels of the activity's loadingDialog for a pager
         * position, and records that position in ayahIndex.
         */
        @JvmStatic
        fun showPageInfo(fragment: KuranPageFragment, pageIndex: Int) {

            try {

                // In sure mode pageIndex is a zero-based surah position, so 0 means surah 1.
                // Otherwise it is passed unchanged to getVersesOnPage.
                val v =
                    if (fragment.isSureMode)
                        fragment.quranRepository.getFirstVerseOfSurah(pageIndex + 1)
                    else
                        fragment.quranRepository.getVersesOnPage(pageIndex)

                val dialog = fragment.activityRef().loadingDialog

                val surahTextView =
                    dialog.findViewById<AutoResizeTextView>(R.id.suraTextView)

                surahTextView.text =
                    (fragment.surahInfos[v.surahNo - 1] as Surah).name
                surahTextView.invalidate()

                val pageTextView =
                    dialog.findViewById<TextView>(R.id.pageTextView)

                pageTextView.text =
                    fragment.getString(R.string.page) +
                            ": " +
                            String.format("%d", v.pageNo)

                pageTextView.invalidate()

                val juzTextView =
                    dialog.findViewById<TextView>(R.id.juzTextView)

                juzTextView.text =
                    fragment.getString(R.string.juz) +
                            ": " +
                            String.format("%d", v.juzNo)

                juzTextView.invalidate()

                // ayahIndex ends up as a surah number in sure mode and as the page index
                // otherwise. Any failure, such as a view missing from the dialog, stops the
                // updates at that step and is ignored.
                fragment.ayahIndex =
                    if (fragment.isSureMode) v.surahNo else pageIndex
            } catch (e: java.lang.Exception) {
            }

        }

        /**
         * Rebinds the visible text page after verseList changes and, when dest is given, shows
         * that verse. It returns silently when no verses are loaded.
         */
        @JvmStatic
        fun updatePageView(fragment: KuranPageFragment, dest: Verse?) {

            if (fragment.verseList == null || fragment.verseList.verses.isEmpty()) {
                return
            }

            // The page number is the first verse's surah in sure mode and its page otherwise.
            val pageNumber =
                if (fragment.isSureMode)
                    (fragment.verseList.verses[0] as Verse).surahNo
                else
                    (fragment.verseList.verses[0] as Verse).pageNo

            fragment.setPage(pageNumber)

            val textMode = fragment.isTextMode
            // A list-based text page is bound only while fragment.listView is null. While it stays
            // set, later calls leave that adapter in place.
            if (textMode &&
                fragment.listView == null &&
                !fragment.isScrollMode
            ) {

                try {

                    val pager = fragment.pager

                    // Page views are looked up in the pager by the id currentItem + 8000; a
                    // missing view makes this block throw into the empty catch.
                    val layout =
                        pager.findViewById<RelativeLayout>(
                            pager.currentItem + 8000
                        )

                    val listView =
                        layout.findViewById<ListView>(R.id.kurantextlistview)

                    fragment.verseAdapter =
                        VerseListAdapter(fragment, fragment.activityRef(), fragment.verseList.verses)

                    listView.adapter = fragment.verseAdapter
                    listView.onItemClickListener = fragment.verseClickListener
                    listView.onItemLongClickListener = fragment.verseLongClickListener
                    fragment.listView = listView

                } catch (e: Exception) {
                }
            } else if (textMode && fragment.isScrollMode) {

                val pager = fragment.pager

                val layout =
                    pager.findViewById<View>(
                        pager.currentItem + 8000
                    )

                // In scroll mode the page is drawn by renderText instead of through a list.
                fragment.renderText(layout)
            }

            if (dest != null) {
                // The target verse is shown through the fragment's handler 500 ms later, after the
                // binding above.
                fragment.handler.postDelayed({
                    fragment.showVerse(dest)
                }, 500)
            }

            // On tablets, focus moves to the scroll view.
            if (fragment.isTablet) {
                fragment.scrollView?.requestFocus()
            }
        }
    }

    /**
     * Reloads the translation list and the current page's verses, then rebinds the visible page.
     * Precondition: verseList must hold at least one verse, since its first verse supplies the
     * page or surah id.
     */
    fun refreshPageList() {
        quranRepository.loadTranslationList()

        val pageId =
            if (isSureMode) (verseList.verses[0] as Verse).surahNo
            else (verseList.verses[0] as Verse).pageNo

        verseList = quranRepository.loadVerses(pageId, true, isSureMode)

        val wasDb = isScrollMode

        // Scroll rendering needs text mode, no translations, page mode rather than sure mode, and
        // an SDK above N_MR1 (API 25). Example: text mode on API 30 with no translations gives
        // true; turning on one translation makes it false.
        isScrollMode =
            isTextMode &&
                    quranRepository.translations.isEmpty() &&
                    !isSureMode &&
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1

        // A change in isScrollMode changes which kind of view each page uses. The whole
        // adapter is replaced, not just the current page rebound.
        if (wasDb != isScrollMode) {
            // A new SvgPagerAdapter rebuilds every page, and another PanelLayoutChangeListener is
            // added each time this branch runs.
            pager.adapter = SvgPagerAdapter(this)
            pager.addOnLayoutChangeListener(PanelLayoutChangeListener(this))
        } else {

            val pageView = pager.findViewById<View>(
                pager.currentItem + 8000
            )

            if (isScrollMode) {
                renderText(pageView)
            } else {

                // In list mode the page view must be a RelativeLayout, or the cast throws.
                val rootLayout =
                    pageView as RelativeLayout

                val listView =
                    rootLayout.findViewById<ListView>(R.id.kurantextlistview)

                val adapter =
                    VerseListAdapter(this, activityRef(), verseList.verses)

                verseAdapter = adapter

                // If the layout has no verse list, nothing is rebound and this.listView is left
                // unchanged.
                listView?.let {
                    it.adapter = verseAdapter
                    it.onItemClickListener = verseClickListener
                    it.onItemLongClickListener = verseLongClickListener
                    this.listView = it
                }
            }
        }

        try {

            val bookmarkBtn =
                bottomCard.findViewById<ImageButton>(R.id.loadingbutton)

            // The loadingbutton is shown when the first verse has at least one translation whose
            // type is not 10, and hidden otherwise. Example: a verse with only type-10 entries
            // gives count 0 and GONE.
            var count = 0

            val hits =
                (verseList.verses[0] as Verse).translations

            for (hit in hits) {
                if ((hit as SearchHit).type != 10) count++
            }

            if (count > 0) {
                bookmarkBtn.visibility = View.VISIBLE
            } else {
                bookmarkBtn.visibility = View.GONE
            }

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the drawer list and rebinds its adapter and click listener. The firstIndex codes
     * are: 0 page, 1 surah, 2 translations, 3 reciters, 4 repeat, 6 font, 7 theme, 8 index, 9
     * settings, 10 night mode, 11 memorize.
     */
    fun setupMenuItems() {

        menuItems2 = ArrayList()

        val pageItem = ReminderConfig()
        pageItem.label = getString(R.string.menu_page)
        pageItem.firstIndex = 0

        // The first six entries are chained through StringHelper.addAndCreate, which takes the
        // list and the previous entry.
        val surahItem = StringHelper.addAndCreate(menuItems2, pageItem)
        surahItem.label = getString(R.string.menu_surah)
        surahItem.firstIndex = 1

        val translationsItem = StringHelper.addAndCreate(menuItems2, surahItem)
        translationsItem.label = getString(R.string.menu_translations)
        translationsItem.firstIndex = 2

        val recitersItem = StringHelper.addAndCreate(menuItems2, translationsItem)
        recitersItem.label = getString(R.string.reciters)
        recitersItem.firstIndex = 3

        val repeatItem = StringHelper.addAndCreate(menuItems2, recitersItem)
        repeatItem.label = getString(R.string.menu_repeat)
        repeatItem.firstIndex = 4

        val fontItem = StringHelper.addAndCreate(menuItems2, repeatItem)
        fontItem.label = getString(R.string.menu_font)
        fontItem.firstIndex = 6

        val memorizationModeItem = ReminderConfig()
        memorizationModeItem.label = getString(R.string.menu_memorize)
        memorizationModeItem.firstIndex = 11
        // The memorization entry is always added; the font and theme entries follow it only in
        // text mode.
        menuItems2!!.add(memorizationModeItem)

        if (isTextMode) {
            menuItems2!!.add(fontItem)
        }

        val themeMode = ReminderConfig()
        themeMode.label = getString(R.string.menu_theme)
        themeMode.firstIndex = 7

        if (isTextMode) {
            menuItems2!!.add(themeMode)
        }
        val infoMode = ReminderConfig()
        infoMode.label = getString(R.string.menu_index)
        infoMode.firstIndex = 8

        // The index entry appears only for locales that have a list key: 1, 2, 13 and 15.
        if (getListTypeKey().isNotEmpty()) {
            menuItems2!!.add(infoMode)
        }

        val settingsMode = ReminderConfig()
        settingsMode.label = getString(R.string.menu_settings)
        settingsMode.firstIndex = 9
        menuItems2!!.add(settingsMode)

        // Night mode is offered only while darkMode is off.
        if (!darkMode) {
            val nightMode = ReminderConfig()
            nightMode.label = getString(R.string.menu_night_mode)
            nightMode.firstIndex = 10
            menuItems2!!.add(nightMode)
        }

        activityRef().drawerLayout.findViewById<Button>(R.id.closeSideButton).visibility =
            View.GONE

        activityRef().listView.adapter =
            TypeIconAdapter(this, activityRef(), menuItems2)

        activityRef().listView.onItemClickListener =
            menuItemClickListener

        // bottomSheet must be non-null here. An expanded sheet is collapsed, and any other state
        // is left as it is.
        if (bottomSheet!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Points a NumberPicker at the ayahs of dest's surah, with values 0 to count-1 labelled "1" to
     * the ayah count.
     */
    fun setupPagePicker(picker: NumberPicker?, dest: Verse) {
        if (picker == null) return

        val surah = surahInfos[dest.surahNo - 1] as Surah
        val maxAyah = surah.ayahCount

        val ayahList = arrayOfNulls<String>(maxAyah)

        for (i in 0 until maxAyah) {
            ayahList[i] = "${i + 1}"
        }

        val previousMax = picker.maxValue

        picker.minValue = 0

        // NumberPicker rejects displayedValues shorter than its value range. So a longer surah
        // sets the labels first, and a shorter one lowers maxValue first. Example: going from 7
        // ayahs to 286 sets 286 labels, then max 285; going back sets max 6, then 7 labels.
        if (maxAyah > previousMax) {
            picker.displayedValues = ayahList
            picker.maxValue = maxAyah - 1
        } else {
            picker.maxValue = maxAyah - 1
            picker.displayedValues = ayahList
        }

        // Values are zero-based, so ayah 5 is value 4.
        picker.value = dest.ayahNo - 1
        // Blocking descendant focus keeps the picker's inner text field from taking focus.
        // Wrapping is off, so the first and last ayah are hard ends.
        picker.descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS
        picker.wrapSelectorWheel = false

        // Tablets skip the typed-entry field.
        if (isTablet) return

        val pageText =
            activityRef().loadingDialog.findViewById<AutoCompleteTextView>(
                R.id.pageText
            )

        // A threshold of 1 shows suggestions after one typed character.
        pageText.threshold = 1

        val ayahTextList = ArrayList<String>()

        for (i in 1..(surahInfos[dest.surahNo - 1] as Surah).ayahCount) {
            ayahTextList.add("$i")
        }

        pageText.onFocusChangeListener = pickerFocusListener

        pageText.setAdapter(
            ArrayAdapter(
                activityRef(),
                R.layout.custom_spinner,
                ayahTextList
            )
        )

        pageText.onItemClickListener = ItemSelectListener(this)
    }

    /**
     * Reapplies stored reading preferences and rebuilds the pager. Text mode defaults to on and
     * sure mode to off.
     */
    fun loadPreferences() {

        isTextMode =
            prefs.getBoolean("textmode", true)

        isSureMode =
            prefs.getBoolean("suremode", false)

        // A new QuranDatabase is created only when the reciter has changed, and useWordTiming is
        // set only on that new instance. scriptType is set on whichever instance is current.
        if (quranRepository.reciterId != reciter) {

            quranRepository =
                QuranDatabase(activityRef(), reciter)

            quranRepository.useWordTiming = isTextMode
        }

        quranRepository.scriptType = scriptChoice

        isScrollMode =
            isTextMode &&
                    (quranRepository.translations.isNullOrEmpty()) &&
                    !isSureMode &&
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1

        val imageFile = File(
            StringUtils2.concat(
                StringBuilder(),
                pngPath,
                "604.png"
            )
        )

        // needsImageDownload is true only when 604.png is missing under pngPath and the SDK is
        // above N_MR1. On API 25 and below it is always false.
        needsImageDownload = !(imageFile.exists()
                || Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)

        // The adapter is replaced only after isTextMode, isSureMode and isScrollMode have been
        // updated.
        pager.adapter = SvgPagerAdapter(this)

        pager.addOnLayoutChangeListener(PanelLayoutChangeListener(this))
    }

    /**
     * Fills the surah picker from surahList in its current sort order, so picker value i is
     * surahList[i], not surah i+1.
     */
    fun setupSurahPicker(picker: NumberPicker) {

        try {

            val surahNames = arrayOfNulls<String>(surahList!!.size)

            for (i in 0 until surahList!!.size) {

                // Label format: number, "- ", name; surah 2, for example, starts with "2- ".
                surahNames[i] =
                    (surahList!![i] as Surah).number.toString() +
                            "- " +
                            (surahList!![i] as Surah).name
            }

            picker.minValue = 0
            picker.maxValue = surahList!!.size - 1
            picker.displayedValues = surahNames

            picker.descendantFocusability =
                NumberPicker.FOCUS_BLOCK_DESCENDANTS

            picker.wrapSelectorWheel = false

            if (isTablet) return

            val surahText =
                activityRef().loadingDialog.findViewById<AutoCompleteTextView>(
                    R.id.surahText
                )

            surahText.threshold = 1

            // The local list holds the same Surah objects as surahList. The circumflex-to-plain
            // letter replacements below therefore change those names everywhere the objects are
            // shared, not only in the suggestion list.
            val surahList = ArrayList<Surah>()

            for (i in this.surahList!!.indices) {

                surahList.add(this.surahList!![i] as Surah)

                surahList[i].name =
                    surahList[i].name.replace("Â", "A")

                surahList[i].name =
                    surahList[i].name.replace("â", "a")

                surahList[i].name =
                    surahList[i].name.replace("û", "u")

                surahList[i].name =
                    surahList[i].name.replace("î", "i")
            }

            surahText.onFocusChangeListener = pickerFocusListener

            surahText.setAdapter(
                ArrayAdapter(
                    activityRef(),
                    R.layout.custom_spinner,
                    surahList
                )
            )

            surahText.onItemClickListener =
                PickerItemClickListener(this)

        } catch (e: Exception) {

            // Any failure, such as a null surahList, is printed and leaves the picker as far as it
            // was set up.
            e.printStackTrace()
        }
    }

    /**
     * Moves the three pickers and the selection mark to selectedVerse, then makes it the current
     * verse and shows it.
     */
    fun applyPageSelection(selectedVerse: Verse?) {
        try {
            val juzPicker = activityRef().loadingDialog.findViewById<NumberPicker>(R.id.juzPicker)
            // The juz picker takes juzNo as it is, while the verse picker below takes ayahNo - 1.
            juzPicker.value = selectedVerse!!.juzNo

            val surahIndex = activityRef().loadingDialog.findViewById<NumberPicker>(R.id.surahPicker)

            // surahList may have been sorted by cycleSortOrder, so the picker position is found by
            // scanning for the matching surah number.
            for (i in surahList!!.indices) {
                if ((surahList!![i] as Surah).number == selectedVerse.surahNo) surahIndex.value = i
            }
            val ayahIndex =
                activityRef().loadingDialog.findViewById<NumberPicker>(R.id.versePicker)
            ayahIndex.value = selectedVerse.ayahNo - 1

            // The old current verse is unmarked and the new one marked before currentVerse is
            // replaced.
            currentVerse?.isSelected = false
            selectedVerse.isSelected = true

            updateHeader()
            currentVerse = selectedVerse
            showVerse(selectedVerse)
        } catch (e: Exception) {
            // Any failure, including a null selectedVerse, closes the loading dialog if it is
            // showing; errors while closing are ignored.
            try {
                if (activityRef().loadingDialog.isShowing) {
                    activityRef().loadingDialog.dismiss()
                }
            } catch (_: Exception) {
            }
        }
    }

    fun initVectorArrays() {
        // One single-element array is created per menu item, sized from menuItems before the
        // thread starts. menuItems must not change size while AudioFileScanner runs.
        lineRanges = Array(menuItems.size, { IntArray(1) })
        markerRanges = Array(menuItems.size, { IntArray(1) })
        AudioFileScanner(this).start()
    }

    /**
     * Shares the current verse. The title is built as in showPageMenuDialog, and the body is the
     * verse text followed by each translation whose type is not 10, one per line.
     */
    fun showPageDetails() {
        var surahName = ""
        // Without surahInfos or a current verse the title stays empty, and without a current verse
        // nothing is shared at all.
        if (surahInfos != null && currentVerse != null) {
            if (localeId == 4) {
                // Locale 4 title: name, space, ayah word, two spaces, then the number with ". "
                // through StringUtils2.appendFormatToString.
                surahName = StringUtils2.appendFormatToString(
                    "%d",
                    arrayOf<Any?>(currentVerse!!.ayahNo),
                    StringBuilder()
                        .append((surahInfos[currentVerse!!.surahNo - 1] as Surah).name)
                        .append(" ").append(getString(R.string.ayah))
                        .append("  "),
                    ". "
                )
            } else {
                val surahTitle = StringBuilder()
                surahTitle.append((surahInfos[currentVerse!!.surahNo - 1] as Surah).name)
                surahTitle.append(" ")
                StringUtils2.appendFormat(
                    "%d",
                    arrayOf<Any?>(currentVerse!!.ayahNo),
                    surahTitle,
                    ". "
                )
                surahTitle.append(getString(R.string.ayah))
                surahName = surahTitle.toString()
            }
        }

        val verse = currentVerse
        val body = StringBuilder()

        if (currentVerse != null) {
            body.append("\n")
            body.append(currentVerse!!.text)
            body.append("\n")

            for (i in 0 until verse!!.translations.size) {
                if ((verse.translations[i] as SearchHit).type != 10) {
                    body.append("\n")
                    body.append((verse.translations[i] as SearchHit).text)
                }
            }

            PrayerService.showShareDialog(
                0,
                0,
                activityRef(),
                surahName,
                body.toString()
            )
        }
    }

    /**
     * Opens the search panel over the table named by getListTypeKey. The list starts on a
     * LoadingAdapter with no item click listener, and the text watcher is attached right away.
     */
    fun showSearchDialog() {
        val searchView = (activityRef().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.activity_search, null)
        val listView = searchView.findViewById<ListView>(R.id.kurantextlistview)
        listView.adapter = LoadingAdapter(activityRef())
        listView.onItemClickListener = null
        (searchView.findViewById<View>(R.id.searchEditText) as EditText).addTextChangedListener(SearchTextWatcher(this, listView))

        // If the table exists locally, VerseListLoader fills the list on a new thread. Otherwise
        // DatabaseDownloadTask runs on the shared AsyncTask thread pool against the writable
        // QuranDbHelper database, and ListDownloadListener receives the list view.
        if (quranRepository.tableExists(getListTypeKey())) {
            Thread(VerseListLoader(this)).start()
            listView.requestFocus()
        } else {
            DatabaseDownloadTask(
                activityRef(),
                ListDownloadListener(this, listView),
                getListTypeKey(),
                QuranDbHelper(activityRef()).writableDatabase
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls<String>(0))
        }
        showInPanel(searchView)
        activityRef().closeDrawer()
    }


    /**
     * Steps sortMode, re-sorts surahList, and updates the label and the stored value. It then
     * rebuilds the surah picker and moves it back to the current surah.
     */
    fun cycleSortOrder() {

        // 0 → 1 → 2 → 0 cycle
        sortMode =
            if (sortMode < 2) sortMode + 1 else 0

        // The label follows the new mode. Afterwards the mode is saved under "siralama",
        // setupSurahPicker relabels the picker in the new order, and applyPageSelection finds the
        // current verse's surah again.
        val modeText: String =
            when (sortMode) {

                0 -> {
                    // Each mode sorts surahList in place with its own comparator, so picker
                    // positions change while surah numbers do not.
                    Collections.sort(
                        surahList,
                        IndexComparator()
                    )

                    getString(R.string.sort_by_page)
                }

                1 -> {
                    Collections.sort(
                        surahList,
                        PageNumberComparator()
                    )

                    sortMode = 1

                    getString(R.string.sort_by_juz)
                }

                2 -> {
                    Collections.sort(
                        surahList,
                        SortByRevelationComparator()
                    )

                    sortMode = 2

                    getString(R.string.sort_by_revelation)
                }

                else -> ""
            }

        // Update sort mode text
        activityRef().loadingDialog
            .findViewById<TextView>(R.id.textView)
            .text = modeText

        // Persist mode
        prefs.edit()
            .putInt("siralama", sortMode)
            .apply()

        // Refresh surah picker
        setupSurahPicker(
            activityRef().loadingDialog.findViewById<NumberPicker>(
                R.id.surahPicker
            )
        )

        // Restore selection
        applyPageSelection(currentVerse)
    }

    override fun onActivityCreated(b: Bundle?) {
        super.onActivityCreated(b)

        // Stops before touching any views when the activity is finishing.
        if (activityRef().isFinishing) return

        // The handler has to exist before the doOnLayout at the end posts message 3 to it.
        handler = ResultHandler(this)

        // Font loading
        when (fontChoice) {

            // fontChoice 0 to 3 picks the Arabic typeface; any other value leaves arabicFont as it
            // was.
            0 -> arabicFont =
                FontLoader.load(R.raw.font, activityRef())

            1 -> arabicFont =
                FontLoader.load(R.raw.indopak, activityRef())

            2 -> arabicFont =
                FontLoader.load(R.raw.amiri, activityRef())

            3 -> arabicFont =
                FontLoader.load(R.raw.noto, activityRef())
        }

        // Translation text always uses R.raw.font: choice 0 reuses the typeface just loaded, and
        // other choices load it again.
        translationFont =
            if (fontChoice == 0)
                arabicFont
            else
                FontLoader.load(R.raw.font, activityRef())

        fontTypeface =
            FontLoader.load(R.raw.regular, activityRef())

        // Progress bar
        progressBar =
            rootView.findViewById(R.id.pageProgressBar)

        // A max of 100 makes progress a percentage.
        progressBar.max = 100

        progressBar.setOnClickListener(DownloadPauseClickListener(this))

        // Toast page number
        val pageToast =
            Toast.makeText(
                activityRef(),
                ":$pageNumber",
                Toast.LENGTH_SHORT
            )

        // Centering reads the toast's view tree. When the toast has no view of that shape, the
        // cast fails and is ignored.
        try {

            (((pageToast.view as ViewGroup)
                .getChildAt(0)) as TextView)
                .gravity = Gravity.CENTER_HORIZONTAL

        } catch (_: Exception) {
        }

        // Header text size calculation
        val tempText =
            AutoResizeTextView(activityRef())

        // The header size comes from fitting a sample line into the screen width minus 50 pixels,
        // between 10 and twice fontSizeMain. The line is both markers around the chapter name at
        // index 62, with padding.
        tempText.setMaxTextSize((fontSizeMain * 2).toFloat())

        tempText.setMinTextSize(10f)

        tempText.typeface = translationFont

        tempText.setText(
            endMarker +
                    "          " +
                    resources
                        .getStringArray(R.array.chapter_names)[62] +
                    "          " +
                    startMarker
        )

        headerTextSize =
            tempText.fitTextSize(metrics.widthPixels - 50)

        pageToast.setGravity(
            Gravity.CENTER,
            0,
            0
        )

        // Text page rendering mode
        isScrollMode =
            isTextMode &&
                    quranRepository.translations.isEmpty() &&
                    !isSureMode &&
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1

        // isScrollMode is set just above with the same four conditions as in refreshPageList,
        // before the pager adapter is created.
        pager.adapter = SvgPagerAdapter(this)

        // Speed control
        val speedText =
            bottomCard.findViewById<EzanTextView>(R.id.textView)

        // One decimal place: a speedFactor of 1.5 gives " 1.5x".
        speedText.text =
            String.format(" %.1f", speedFactor) + "x"

        speedText.setOnClickListener(
            speedClickListener
        )

        // Surah infos
        if (surahInfos == null) {
            // Loaded only while surahInfos is null. surahList is then a separate list over the
            // same Surah objects, free to be re-sorted.
            surahInfos =
                quranRepository.getSurahs()
            surahList = ArrayList(surahInfos)
        }

        pager.addOnPageChangeListener(
            pagerChangeListener
        )

        // Header buttons

        rootView.findViewById<ImageButton>(R.id.showPageButton)
            .setOnClickListener(ShowPageClickListener(this))

        rootView.findViewById<ImageButton>(R.id.showBookMark)
            .setOnClickListener(bookmarkListClickListener)

        rootView.findViewById<ImageButton>(R.id.playbutton)
            .setOnClickListener(playClickListener)

        rootView.findViewById<ImageButton>(R.id.loadingbutton)
            .setOnClickListener(bismillahClickListener)

        // SeekBar

        pageSeekBar.setOnSeekBarChangeListener(
            pageSeekListener
        )

        // Tablets hide the page seek bar.
        if (isTablet)
            pageSeekBar.visibility = View.GONE

        pager.addOnLayoutChangeListener(
            PanelLayoutChangeListener(this)
        )

        // Side panel button

        activityRef().drawerLayout
            .findViewById<Button>(R.id.closeSideButton)
            .setOnClickListener(CloseSideClickListener(this))

        // Auto scroll UI

        if (autoScroll) {

            // The button's icon and tint reflect the current autoScroll setting.
            scrollToggleButton.setImageResource(
                R.drawable.stopautoscroll
            )

            scrollToggleButton.backgroundTintList =
                ColorStateList.valueOf(
                    Color.parseColor("#D75A4A")
                )

        } else {

            scrollToggleButton.setImageResource(
                R.drawable.autoscrolldarken
            )

            scrollToggleButton.backgroundTintList =
                ColorStateList.valueOf(
                    Color.parseColor("#00A596")
                )
        }

        scrollToggleButton.setOnClickListener(
            AutoScrollToggleListener(this)
        )

        // Loads the requested or saved page (ResultHandler message 3) once the pager has laid out
        // its first pages: selecting it binds the page view with the id currentItem + 8000.
        pager.doOnLayout { handler.sendEmptyMessage(3) }
    }

    /**
     * Saves the playback and mode fields, lets the base class handle the change, recomputes layout
     * metrics, and then writes the saved values back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {

        // store current state

        val verse = currentVerse

        val textMode = isTextMode

        val dark = darkMode

        val sure = isSureMode

        val memMode = memorizationMode

        val pendScroll = pendingScroll

        val lastIdx = lastIndex

        val highlightIdx = highlightIndex

        val scrollIdx = scrollIndex

        val memStart = memStartAyah

        val memEnd = memEndAyah

        val localPage = localPageIndex

        val hatem = isOnlineHatim

        val asir = isAsirMode

        try {

            // In sure mode the pager position becomes selectedPage; otherwise the page number
            // comes from the first verse. Any failure, such as an empty verse list, falls back to
            // page 1.
            if (sure) {

                selectedPage =
                    pageIndexToPosition(pager.currentItem)

            } else {

                pageNumber =
                    (verseList.verses[0] as Verse).pageNo
            }

        } catch (_: Exception) {

            pageNumber = 1
        }

        val page = pageNumber

        val list = verseList

        // The snapshot values are written back after super and updateLayoutMetrics, so anything
        // those calls set for these fields is overwritten.
        super.onConfigurationChanged(newConfig)

        // Auto-scrolling is marked as stopped after any configuration change.
        autoScrolling = false

        isSureMode = sure

        updateLayoutMetrics(
            newConfig.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
        )

        // re-create bitmap options

        val options =
            BitmapFactory.Options()

        options.outHeight = pageHeight
        options.outWidth = pageWidth
        options.inSampleSize = 1
        options.inScaled = false
        options.inPurgeable = true

        verseList = list

        isTextMode = textMode

        darkMode = dark

        isOnlineHatim = hatem

        isAsirMode = asir

        memorizationMode = memMode

        localPageIndex = localPage

        pendingScroll = pendScroll

        memStartAyah = memStart

        memEndAyah = memEnd

        pageNumber = page

        // initialize views if needed

        if (pager == null) {
            // pager and pageSeekBar are looked up again only if they are null. The seek bar max is
            // then 113 in sure mode and 604 otherwise.
            pager = rootView.findViewById(R.id.pager2)
        }

        if (pageSeekBar == null) {

            pageSeekBar =
                rootView.findViewById(R.id.pageSeekBar)

            pageSeekBar.max =
                if (isSureMode) 113 else 604
        }

        // recreate pager

        if (!isTextMode) {

            // Only non-text mode rebuilds the pager: its views are removed, and a new adapter and
            // layout listener are set.
            pager.removeAllViews()

            pager.adapter =
                SvgPagerAdapter(this)

            pager.addOnLayoutChangeListener(
                PanelLayoutChangeListener(this)
            )
        }

        // The three indices are restored after the pager has been rebuilt.
        lastIndex = lastIdx

        highlightIndex = highlightIdx

        scrollIndex = scrollIdx

        // The saved verse is handed to RestoreVerseRunnable 500 ms later, on this thread's looper.
        Handler().postDelayed(
            RestoreVerseRunnable(this, verse),
            500
        )

        // fix landscape UI

        if (landscape &&
            !isTextMode
        ) {

            // In landscape non-text mode the auto-scroll toggle is shown and the speed bar follows
            // autoScroll; in every other case both are hidden.
            try {

                scrollToggleButton.visibility =
                    View.VISIBLE

                scrollSpeedBar.visibility =
                    if (autoScroll)
                        View.VISIBLE
                    else
                        View.GONE

            } catch (_: Exception) {
            }

        } else {

            try {

                scrollToggleButton.visibility =
                    View.GONE

                scrollSpeedBar.visibility =
                    View.GONE

            } catch (_: Exception) {
            }
        }

        // fix language change

        try {

            // Reapplies the locale from LocaleHelper to the activity's resources after the change.
            val conf =
                activityRef().resources.configuration

            conf.locale =
                app.jvm.internal.LocaleHelper.getAppLocale(
                    activityRef()
                )

            activityRef().resources
                .updateConfiguration(
                    conf,
                    activityRef().resources.displayMetrics
                )

        } catch (e1: Exception) {

            e1.printStackTrace()
        }
    }

    override fun onPause() {

        super.onPause()

        // Each receiver is unregistered in its own try, so a failure for one still lets the other
        // be unregistered.
        try {

            LocalBroadcast
                .getInstance(activityRef())
                .unregister(playbackReceiver)

        } catch (_: Exception) {
        }

        try {

            LocalBroadcast
                .getInstance(activityRef())
                .unregister(mediaControlReceiver)

        } catch (_: Exception) {
        }
    }

    override fun onResume() {

        super.onResume()

        // The first filter holds the seven app actions that playbackReceiver handles.
        val download =
            IntentFilter().apply {

                addAction("com.draverio.ezanvakti.AYET_DEGISTI")
                addAction("com.draverio.ezanvakti.AYETI_SIL")
                addAction("com.draverio.ezanvakti.DOSYA_YOK")
                addAction("com.draverio.ezanvakti.DURDU")
                addAction("com.draverio.ezanvakti.DOWNLOAD_BITTI")
                addAction("com.draverio.ezanvakti.DOWNLOAD_YUZDE")
                addAction("com.draverio.ezanvakti.TTS")
            }

        LocalBroadcast
            .getInstance(activityRef())
            .register(playbackReceiver, download)

        // The second filter holds the D-pad and media key actions for mediaControlReceiver.
        val controls =
            IntentFilter().apply {

                addAction("com.draverio.DPAD_DOWN")
                addAction("com.draverio.DPAD_UP")
                addAction("com.draverio.DPAD_CENTER")

                addAction("com.draverio.MEDIA_STOP")

                addAction("com.draverio.MEDIA_PLAY_PAUSE")
                addAction("com.draverio.MEDIA_PLAY")
                addAction("com.draverio.MEDIA_PAUSE")
            }

        LocalBroadcast
            .getInstance(activityRef())
            .register(mediaControlReceiver, controls)

        // The drawer menu is rebuilt on every resume, so its entries follow the current text mode,
        // dark mode and locale.
        setupMenuItems()

        // resume playback if needed

        try {

            // wasPlayingOnResume is cleared below even when resumePlayback throws.
            if (wasPlayingOnResume) {

                audioPlayer.resumePlayback()
            }

        } catch (e: Exception) {

            e.printStackTrace()
        }

        wasPlayingOnResume = false

        // Message 61 goes to the handler two seconds after each resume.
        handler.sendEmptyMessageDelayed(
            61,
            2000
        )
    }


    /**
     * Plays from highlightVerse up to maxOffset when the verse's audio file is present; otherwise
     * it opens a permission or download dialog.
     */
    fun playCurrentAudio() {

        var fileExists = false

        var verse = highlightVerse ?: return

        val audioInfo =
            quranRepository.getAudioPart(
                verse.ayahNo,
                verse.surahNo
            )

        // No audio part, or a fileId of 0, ends the call without any feedback.
        if (audioInfo == null ||
            audioInfo.fileId == 0) {
            return
        }

        // The StringBuilder holds prefix, "-", fileId, "-" before StringHelper.appendToString adds
        // the suffix and ".mp3". For example, prefix "x" and fileId 12 start the name as "x-12-".
        val audioFileName =
            StringHelper.appendToString(
                StringBuilder("")
                    .append(audioInfo.prefix)
                    .append("-")
                    .append(audioInfo.fileId)
                    .append("-"),
                audioInfo.suffix,
                ".mp3"
            )

        // The file is looked up under sesPath.
        val audioPath =
            File(
                StringUtils2.concat(
                    StringBuilder(),
                    sesPath,
                    audioFileName
                )
            )

        if (audioPath.exists()) {

            fileExists = true
        }

        if (fileExists) {

            // bind the service if needed

            if (audioPlayer == null) {

                // bindService connects asynchronously, so a player bound here is not available
                // later in this same call. The setVolume and setProgress calls below then fail
                // into their catch blocks.
                try {

                    val intent =
                        Intent(
                            activityRef(),
                            KuranService::class.java
                        )

                    activityRef().bindService(
                        intent,
                        serviceConnection,
                        Context.BIND_IMPORTANT
                    )

                } catch (e: Error) {

                    e.printStackTrace()
                }
            }

            try {

                val speed =
                    speedFactor

                // A speedFactor other than 1.0 is passed to the player's setVolume; at 1.0 that
                // call is skipped.
                if (speed != 1.0) {

                    try {

                        audioPlayer.setVolume(
                            speed.toFloat()
                        )

                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                }

                // The player receives the start verse's index and maxOffset as its range.
                audioPlayer.setProgress(
                    highlightVerse!!.index,
                    maxOffset
                )

            } catch (e: Exception) {

                e.printStackTrace()
            }

            val playButton =
                rootView.findViewById<ImageButton>(
                    R.id.playbutton
                )

            playButton.setImageResource(
                R.drawable.pausebutton
            )

            playButton.invalidate()

            isPlayingAudio = true

            // Here auto-scroll starts only in landscape. The resume branch of togglePlayback
            // checks autoScroll without the landscape condition.
            if (autoScroll &&
                landscape &&
                !autoScrolling
            ) {

                updateAutoScroll()
            }

            scrollView?.setDpadBlocked(true)

            if (showTranslationText) {

                slideOutPanel()
            }

            return
        }

        // From here on the audio file is missing.
        verse = highlightVerse!!

        val dialog: Dialog

        // Below API 33, a missing WRITE_EXTERNAL_STORAGE grant (a check result other than 0) shows
        // a prompt that cannot be cancelled. Otherwise the download-choice dialog replaces
        // loadingDialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            PermissionChecker.check(
                activityRef(),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != 0
        ) {

            val builder =
                AlertDialog.Builder(
                    activityRef()
                )

            builder.setMessage(
                getString(R.string.storage_permission_message)
            )

            builder.setCancelable(false)

            builder.setPositiveButton(
                getString(R.string.ok),
                StoragePermissionClickListener(this)
            )

            val alertDialog =
                builder.create()

            dialog = alertDialog

            alertDialog.setTitle(
                getString(R.string.warning)
            )

        } else {

            activityRef().loadingDialog =
                Dialog(activityRef())

            activityRef()
                .loadingDialog
                .getWindow()!!
                .requestFeature(1)

            activityRef()
                .loadingDialog
                .setContentView(
                    R.layout.fast_slide_list_tv
                )

            val titleTextView =
                activityRef()
                    .loadingDialog
                    .findViewById<TextView>(
                        R.id.textView
                    )

            if (surahInfos != null) {

                val sb = StringBuilder()

                sb.append(
                    (surahInfos[
                        highlightVerse!!.surahNo - 1
                    ] as Surah)
                        .name
                )

                sb.append(" ")

                StringUtils2.appendFormat(
                    "%d",
                    arrayOf<Any?>(verse.ayahNo),
                    sb,
                    ". "
                )

                sb.append(
                    getString(R.string.ayah)
                )

                titleTextView.text =
                    sb.toString()
            }

            val pageButton =
                activityRef()
                    .loadingDialog
                    .findViewById<EzanTextView>(
                        R.id.pageButton
                    )

            pageButton.setOnClickListener(
                pageDetailClickListener
            )

            val reciterId = quranRepository.reciterId

            // The page button is hidden for reciter ids 9 and above unless isSpecialReciter
            // returns true. Example: id 3 keeps it, while a non-special id 10 hides it.
            if (reciterId >= 9 &&
                !QuranDatabase.isSpecialReciter(
                    reciterId
                )
            ) {

                pageButton.visibility =
                    View.GONE
            }

            // All four buttons share pageDetailClickListener, and each carries the verse in its
            // tag.
            pageButton.tag = verse

            val surahButton =
                activityRef()
                    .loadingDialog
                    .findViewById<EzanTextView>(
                        R.id.surahButton
                    )

            surahButton.setOnClickListener(
                pageDetailClickListener
            )

            surahButton.tag = verse

            val juzButton =
                activityRef()
                    .loadingDialog
                    .findViewById<EzanTextView>(
                        R.id.juzButton
                    )

            juzButton.setOnClickListener(
                pageDetailClickListener
            )

            juzButton.tag = verse

            val ayahButton =
                activityRef()
                    .loadingDialog
                    .findViewById<EzanTextView>(
                        R.id.ayahButton
                    )

            ayahButton.setOnClickListener(
                pageDetailClickListener
            )

            ayahButton.tag = verse

            dialog = activityRef().loadingDialog
        }

        // Failures from show are ignored.
        try {

            dialog.show()

        } catch (_: Exception) {
        }
    }

    /**
     * Copies the note from verse into the loaded verse with the same index, stopping at the first
     * match. A verse that is not on the page only triggers the redraw.
     */
    fun updatePageEntry(verse: Verse) {

        for (item in verseList.verses) {

            val existingVerse = item as Verse

            if (existingVerse.index == verse.index) {

                existingVerse.note =
                    verse.noteText()

                break
            }
        }

        // Text pages are refreshed, and other pages redraw their highlight layers.
        if (isTextMode) {

            refreshPage()

        } else {

            drawHighlightLayers()
        }
    }

    /**
     * Opens the settings dialog in loadingDialog with four counters, each wired to its own
     * listener field.
     */
    fun showSettingsDialog2() {

        activityRef().loadingDialog =
            Dialog(activityRef())

        activityRef()
            .loadingDialog!!
            .getWindow()!!
            .requestFeature(1)

        activityRef()
            .loadingDialog!!
            .setContentView(
                R.layout.settings_dialog
            )

        // Last index count
        val lastIndexTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.surahText
                )

        lastIndexTextView.setOnClickListener(lastIndexClickListener)

        val lastIndexTimeTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.lastIndexTimeTextView
                )

        // Each counter shows nothing for 0, the number for 1 to 5, and "∞" for 6 or more. Example:
        // 3 shows "3", and 7 shows "∞".
        if (lastIndex == 0) {

            lastIndexTimeTextView.text =
                ""

        } else if (lastIndex < 6) {

            lastIndexTimeTextView.text =
                String.format(
                    "%d",
                    lastIndex
                )

        } else {

            lastIndexTimeTextView.text =
                "∞"
        }

        // Highlight index count
        val highlightIndexTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.pageText
                )

        highlightIndexTextView.setOnClickListener(highlightIndexClickListener)

        val highlightIndexTimeTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.highlightIndexTimeTextView
                )

        if (highlightIndex == 0) {

            highlightIndexTimeTextView.text =
                ""

        } else if (highlightIndex < 6) {

            highlightIndexTimeTextView.text =
                String.format(
                    "%d",
                    highlightIndex
                )

        } else {

            highlightIndexTimeTextView.text =
                "∞"
        }

        // Scroll index count
        val scrollIndexTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.scrollIndexTextView
                )

        scrollIndexTextView.setOnClickListener(scrollIndexClickListener)

        val scrollIndexTimeTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.scrollIndexTimeTextView
                )

        if (scrollIndex == 0) {

            scrollIndexTimeTextView.text =
                ""

        } else if (scrollIndex < 6) {

            scrollIndexTimeTextView.text =
                String.format(
                    "%d",
                    scrollIndex
                )

        } else {

            scrollIndexTimeTextView.text =
                "∞"
        }

        // Pending scroll count
        val pendingScrollTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.pendingScrollTextView
                )

        pendingScrollTextView.setOnClickListener(pendingScrollClickListener)

        val pendingScrollTimeTextView =
            activityRef()
                .loadingDialog!!
                .findViewById<TextView>(
                    R.id.textView
                )

        if (pendingScroll == 0) {

            pendingScrollTimeTextView.text =
                ""

        } else if (pendingScroll < 6) {

            pendingScrollTimeTextView.text =
                String.format(
                    "%d",
                    pendingScroll
                )

        } else {

            pendingScrollTimeTextView.text =
                "∞"
        }

        // Memorization mode hides the settings and voice sections; otherwise only the repeat
        // section is hidden.
        if (memorizationMode) {

            activityRef()
                .loadingDialog!!
                .findViewById<LinearLayout>(
                    R.id.settingsOuterView
                )
                .visibility =
                View.GONE

            activityRef()
                .loadingDialog!!
                .findViewById<LinearLayout>(
                    R.id.voiceOuterView
                )
                .visibility =
                View.GONE

        } else {

            activityRef()
                .loadingDialog!!
                .findViewById<LinearLayout>(
                    R.id.repeatOuterView
                )
                .visibility =
                View.GONE
        }

        try {

            activityRef()
                .loadingDialog!!
                .show()

        } catch (_: Exception) {
        }
    }

    /**
     * Key of the locale's topic list table, used by setupMenuItems and showSearchDialog. Locales
     * other than 1, 2, 13 and 15 get an empty key, which keeps the index entry out of the drawer
     * menu.
     */
    fun getListTypeKey(): String =
        when (localeId) {

            1 ->
                "konular"

            2 ->
                "fihristen"

            13 ->
                "fihristru"

            15 ->
                "fihristaz"

            else -> ""
        }
}
