/*
 * Shows the user's saved memorization ranges from QuranDatabase and lets them add a new range by
 * picking a start verse and then an end verse in a dialog. onCreate wires the views and posts
 * verileriHazirla, which fills sureListesi. onResume calls listeGoster, which reloads the list and
 * refreshes the ongoing notification. The picker shares secimTuru, secilen, aktifSayfa and the two
 * verse ids between seciciDialog, sureAyetleriniGoster2 and the list listeners. An end verse can
 * only be picked after a start verse, and tamamlaClick turns the chosen pair into an EzberEntry
 * and stores it.
 */
package com.draverio.ezanvakti.kuran.ezber

import android.animation.Animator
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import model.EzberEntry
import app.quran.ui2.CardTouchListener

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.StringHelper
import com.draverio.ezanvakti.kuran.CepMainActivity
import com.draverio.ezanvaktiproplus.BasePlusActivity

import app.quran2.QuranDatabase

import app.animation.CrossFade

import fonts.FontLoader

import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Calendar

import app.jvm.internal.LocaleHelper

import androidx.core.app.NotificationCompat
import android.app.NotificationChannelGroup

import model.Surah
import model.Verse
import model.VerseList

class EzberActivity : BasePlusActivity() {
    lateinit var liste: ListView
    lateinit var seciciList: ListView
    lateinit var baslangicAyetSpinner: AutoCompleteTextView
    lateinit var bitisAyetSpinner: AutoCompleteTextView
    lateinit var ekleButton: FloatingActionButton
    lateinit var eklePaneli: LinearLayout
    lateinit var baslik: Toolbar
    lateinit var seciciDialogSure: Dialog
    lateinit var sureListesi: ArrayList<Surah>
    lateinit var db: QuranDatabase
    /**
     * Verses currently shown in the picker list. sureAyetleriniGoster2 replaces it on each load,
     * and sureAyetleriniGoster trims it in place when the end verse is being picked.
     */
    var aktifSayfa: VerseList? = null
    var arabicTypeface: Typeface? = null
    var pref: SharedPreferences? = null
    /**
     * Read from pref key "local" with default 1. When it is 1, circumflex letters in surah names
     * are replaced and saved labels put the number before the page string.
     */
    var dil = 0
    lateinit var liste2: ArrayList<EzberEntry>
    /**
     * While true, ekleClick returns at once, the picker dialog is built but not shown, the focus
     * listener clears nothing and close skips the button crossfade.
     */
    var lockEkle = false
    /**
     * True from ekleClick until close runs. The back key and the add button both check it.
     */
    var eklemeVisible = false
    /**
     * Set by the two panel buttons: true means a tapped verse sets the start verse, false means it
     * sets the end verse.
     */
    var eklemeAyetSure = false
    /**
     * A value of 0 means nothing is chosen yet. baslangicBitisAyetleriGoster then shows a
     * placeholder, and tamamlaClick rejects any value below 1000.
     */
    var baslangicAyetId = 0
    var bitisAyetId = 0
    /**
     * Dropdown sources, rebuilt each time seciciDialog runs: surahs for the start dropdown and
     * page numbers as strings for the end dropdown.
     */
    var seciliSure = ArrayList<Surah>()
    var sayfaListesi = ArrayList<String>()

    // 0: secilen bir sayfa numarasi, 1: secilen bir sure numarasi
    var secimTuru = 0
    /**
     * Passed to db.loadVerses. It holds a page number when secimTuru is 0 and a surah number when
     * it is 1.
     */
    var secilen = 0
    /**
     * Mirrors the "ezber_notify" preference and is passed to showNotification on every list
     * refresh.
     */
    var ntfPref = false

    /**
     * Attached to both dropdowns and fires on both gaining and losing focus. Any exception from
     * the dialog lookup or the cast is ignored.
     */
    var baslangicAyetEkle: View.OnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!lockEkle) {
            try {
                (seciciDialogSure.findViewById<View>(R.id.ekleAyetSure) as AutoCompleteTextView).setText("")
                (seciciDialogSure.findViewById<View>(R.id.ekleSadeceAyet) as AutoCompleteTextView).setText("")
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Surah dropdown choice: switches to surah mode, loads that surah's verses into the picker
     * list and toggles the soft keyboard.
     */
    var listeGoster2 = AdapterView.OnItemClickListener { parent, view, position, id ->
        secimTuru = 1
        val sure: Surah = parent.adapter.getItem(position) as Surah
        secilen = sure.sureNo
        sureAyetleriniGoster2()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Verse tap in the picker. When picking the start, the end defaults to the last verse in the
     * list. If the tapped verse is that last one, the end is reset to 0. Example: with list ids
     * 5001..5007, tapping 5003 gives start 5003 and end 5007, and tapping 5007 gives end 0.
     */
    var listeGoster3 = AdapterView.OnItemClickListener { parent, view, position, id ->
        val ayetler = (parent.adapter as ListAdapter).ayetler
        if (eklemeAyetSure) {
            baslangicAyetId = ayetler[position].id
            bitisAyetId = ayetler[ayetler.size - 1].id
            if (bitisAyetId <= baslangicAyetId) {
                bitisAyetId = 0
            }
        } else {
            bitisAyetId = ayetler[position].id
        }
        baslangicBitisAyetleriGoster()
        seciciDialogSure.dismiss()
    }

    /**
     * Opens CepMainActivity with extras "ezber"=true and the entry id. This is the same intent
     * that AcClick builds for the row's open button.
     */
    var listItemClick = AdapterView.OnItemClickListener { parent, view, position, id ->
        val ezber: EzberEntry = (liste.adapter as EzberListesiAdapter).mListe[position]
        val main = Intent(this@EzberActivity, CepMainActivity::class.java)
        main.putExtra("ezber", true)
        main.putExtra("id", ezber.id)
        startActivity(main)
    }

    /**
     * Builds a new dialog on every call and reassigns the dropdown and list fields to its views.
     */
    private fun seciciDialog() {
        seciciDialogSure = Dialog(this)
        seciciDialogSure.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        seciciDialogSure.setContentView(R.layout.ezber_ekle_paneli_sure_ayet)
        baslangicAyetSpinner = seciciDialogSure.findViewById<AutoCompleteTextView>(R.id.ezberEklePaneliBaslangicAyeti)
        bitisAyetSpinner = seciciDialogSure.findViewById<AutoCompleteTextView>(R.id.ezberEklePaneliBitisAyeti)
        seciciList = seciciDialogSure.findViewById<ListView>(R.id.ezber_ekle_secici_dialog_liste)
        // Start mode offers every surah and the page strings "0" through "604". It preselects the
        // page of the verse that follows the end of the last active memorization.
        if (eklemeAyetSure) {
            seciliSure = ArrayList<Surah>()
            seciliSure.addAll(sureListesi)
            sayfaListesi = ArrayList<String>()
            for (j in 0..604) {
                sayfaListesi.add("" + j)
            }
            secimTuru = 0
            try {
                // son ezberin bitis ayetinden sonraki ayetin sayfasi
                val liste: ArrayList<EzberEntry> = db.getMemorizations(true)
                val son: EzberEntry = liste[liste.size - 1]
                secilen = db.getNextVerse(db.getVerseById(son.bitis, false)).sayfa
            } catch (ex: Exception) {
                secimTuru = 1
                secilen = 1
            }
        } else {
            // End mode needs a start verse first. Otherwise it shows a toast and returns before
            // any dialog is built.
            if (baslangicAyetId < 1001) {
                Toast.makeText(this, getString(R.string.following_ayatsagain), Toast.LENGTH_SHORT).show()
                return
            }
            seciliSure = ArrayList<Surah>()
            // Keeps surahs whose number is at least the start id divided by 1000. Example: start
            // 5020 gives 5020/1000 = 5, so surahs 5 and up remain. Surah 5 itself is dropped when
            // the start is its last verse.
            for (j in sureListesi.indices) {
                if (sureListesi[j].sureNo >= baslangicAyetId / 1000) {
                    if (sureListesi[j].sureNo == baslangicAyetId / 1000 &&
                        baslangicAyetId >= db.getLastVerseOfSurah(db.getVerseById(baslangicAyetId, false).sureNo).id
                    ) {
                        continue
                    }
                    seciliSure.add(sureListesi[j])
                }
            }
            sayfaListesi = ArrayList<String>()
            val sayfa = db.getVerseById(baslangicAyetId, false).sayfa
            val sayfaAyetleri = db.loadVerses(sayfa, false, false)
            // The start verse's page is offered only if the start is not the page's last verse.
            // Every later page is always offered.
            if (baslangicAyetId < sayfaAyetleri.ayetler[sayfaAyetleri.ayetler.size - 1].id) {
                sayfaListesi.add("" + sayfa)
            }
            for (j in sayfa + 1..604) {
                sayfaListesi.add("" + j)
            }
        }
        bitisAyetSpinner.threshold = 1
        bitisAyetSpinner.setAdapter(ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, sayfaListesi))
        bitisAyetSpinner.onFocusChangeListener = baslangicAyetEkle
        // Page dropdown choice: switches to page mode and parses the chosen page string into
        // secilen before loading.
        bitisAyetSpinner.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            secimTuru = 0
            secilen = parent.adapter.getItem(position).toString().toInt()
            sureAyetleriniGoster2()
            val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        baslangicAyetSpinner.threshold = 1
        // addAll and add copy references, so this rewrite changes the same Surah objects held in
        // sureListesi. The change persists across later dialogs.
        if (dil == 1) {
            for (j in seciliSure.indices) {
                seciliSure[j].isim = seciliSure[j].isim.replace("Â", "A")
                seciliSure[j].isim = seciliSure[j].isim.replace("â", "a")
                seciliSure[j].isim = seciliSure[j].isim.replace("û", "u")
                seciliSure[j].isim = seciliSure[j].isim.replace("î", "i")
            }
        }
        // ArrayAdapter shows and filters each Surah through its toString.
        baslangicAyetSpinner.setAdapter(ArrayAdapter<Surah>(this, R.layout.support_simple_spinner_dropdown_item, seciliSure))
        baslangicAyetSpinner.onFocusChangeListener = baslangicAyetEkle
        baslangicAyetSpinner.onItemClickListener = listeGoster2
        if (!lockEkle) seciciDialogSure.show()
        // Fills the picker list for the default or carried-over selection, even when the dialog
        // was not shown.
        sureAyetleriniGoster2()
        try {
            // bos sayfada bir sonrakine gec
            if (aktifSayfa!!.ayetler.size == 0) {
                secilen++
                sureAyetleriniGoster2()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * In end mode, verses with ids at or below the start are removed first, so the end verse
     * cannot precede or equal the start.
     */
    fun sureAyetleriniGoster() {
        if (!eklemeAyetSure) {
            try {
                // baslangic ayetine kadar olanlari cikar; liste bitince istisna ile durur
                while (aktifSayfa!!.ayetler[0].id <= baslangicAyetId) {
                    aktifSayfa!!.ayetler.removeAt(0)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        seciciList.adapter = ListAdapter(this, 0, aktifSayfa!!.ayetler)
        seciciList.onItemClickListener = listeGoster3
    }

    fun sureAyetleriniGoster2() {
        // A third argument of true (surah mode) makes loadVerses treat secilen as a surah number.
        // Otherwise secilen is treated as a page.
        aktifSayfa = db.loadVerses(secilen, false, secimTuru == 1)
        sureAyetleriniGoster()
    }

    /**
     * Slides the panel up by the full screen height over 300 ms, hides it when the slide ends,
     * then crossfades the toolbar back into the add button.
     */
    fun close() {
        eklemeVisible = false
        eklePaneli.animate().translationY((-displayMetrics.heightPixels).toFloat()).setDuration(300L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    eklePaneli.visibility = View.GONE
                    if (!lockEkle) {
                        val aminBuilder = CrossFade.with(ekleButton)
                        aminBuilder.duration = 300L
                        aminBuilder.transformFrom(baslik)
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            }).start()
    }

    /**
     * Clears both verse ids so the panel buttons show their placeholders, morphs the button into
     * the toolbar and slides the panel down from above the screen.
     */
    fun ekleClick() {
        if (lockEkle) return
        eklemeVisible = true
        baslangicAyetId = 0
        bitisAyetId = 0
        baslangicBitisAyetleriGoster()
        val aminBuilder = CrossFade.with(ekleButton)
        aminBuilder.duration = 500L
        aminBuilder.transformTo(baslik)
        eklePaneli.translationY = (-displayMetrics.heightPixels).toFloat()
        eklePaneli.visibility = View.VISIBLE
        eklePaneli.animate().translationY(0f).setDuration(500L).setListener(null).start()
    }

    /**
     * Ignores taps while the panel is already open.
     */
    private var ekleClick = View.OnClickListener {
        if (!eklemeVisible) {
            ekleClick()
        }
    }

    private val tamamlaClick = View.OnClickListener {
        // Both ids must be real verse ids. 0 means unset, and anything below 1000 is refused with
        // a toast.
        if (baslangicAyetId < 1000) {
            Toast.makeText(this@EzberActivity, "Lütfen başlangıç ayetini seçiniz", Toast.LENGTH_SHORT).show()
            return@OnClickListener
        }
        if (bitisAyetId < 1000) {
            Toast.makeText(this@EzberActivity, "Lütfen bitiş ayetini seçiniz", Toast.LENGTH_SHORT).show()
            return@OnClickListener
        }
        val bas: Verse = db.getVerseById(baslangicAyetId, false)
        val bit: Verse = db.getVerseById(bitisAyetId, false)
        var ezberAyetTurkce = ""
        // Page mode: if the range covers exactly the start page (first verse to last verse), the
        // label names only the page. Otherwise aralikMetni builds a range label.
        if (secimTuru == 0) {
            val sayfa = db.loadVerses(bas.sayfa, false, false).ayetler
            if (sayfa[0].id == baslangicAyetId && sayfa[sayfa.size - 1].id == bitisAyetId) {
                if (dil == 1) {
                    ezberAyetTurkce = sayfa[0].sayfa.toString() + ". " + getString(R.string.lanpageAyat)
                } else {
                    ezberAyetTurkce =
                        getString(R.string.lanpageAyat) + " " + sayfa[0].sayfa
                }
            } else {
                ezberAyetTurkce = aralikMetni(bas, bit)
            }
        } else {
            // Surah mode: a range that spans the whole surah gets the surah name from
            // sure_listesi, indexed by sureNo - 1. Otherwise aralikMetni builds a range label.
            val sure = db.loadVerses(bas.sureNo, false, true).ayetler
            if (sure[0].id == baslangicAyetId && sure[sure.size - 1].id == bitisAyetId) {
                if (dil == 1) {
                    ezberAyetTurkce = resources.getStringArray(R.array.sure_listesi)[bas.sureNo - 1] + " " + getString(
                        R.string.l_thes
                    )
                } else {
                    ezberAyetTurkce =
                        getString(R.string.sure) + " " + resources.getStringArray(R.array.sure_listesi)[bas.sureNo - 1]
                }
            } else {
                ezberAyetTurkce = aralikMetni(bas, bit)
            }
        }
        // A new entry starts with zero repetitions and the current time. After inserting, the
        // panel closes and the list reloads, which also updates the notification.
        val ezber = EzberEntry()
        ezber.mesaj = ezberAyetTurkce
        ezber.eklenmeTarihi = Calendar.getInstance().timeInMillis
        ezber.baslangic = baslangicAyetId
        ezber.bitis = bitisAyetId
        ezber.tekrarSayisi = 0
        db.insertMemorization(ezber)
        close()
        listeGoster()
    }

    /**
     * Builds a range label from the surah names array. Page mode with the same surah and page
     * prefixes the page number. Ranges across different surahs name both surahs. A single surah
     * gives "name start - end". Example: surah 3 verse 5 to surah 3 verse 9 in surah mode yields
     * the third name followed by "5 - 9".
     */
    fun aralikMetni(bas: Verse, bit: Verse): String {
        if (secimTuru == 0) {
            if (bas.sureNo == bit.sureNo && bas.sayfa == bit.sayfa) {
                return getString(R.string.lanpageAyat) + " " + bas.sayfa + " " +
                    resources.getStringArray(R.array.sure_listesi)[bas.sureNo - 1] + " " + bas.ayetNo + " - " + bit.ayetNo
            }
            if (bas.sureNo != bit.sureNo || bas.sayfa == bit.sayfa) {
                return resources.getStringArray(R.array.sure_listesi)[bas.sureNo - 1] + " " + bas.ayetNo + " - " +
                    resources.getStringArray(R.array.sure_listesi)[bit.sureNo - 1] + " " + bit.ayetNo
            }
            return resources.getStringArray(R.array.sure_listesi)[bas.sureNo - 1] + " " + bas.ayetNo + " - " + bit.ayetNo
        } else {
            if (bas.sureNo != bit.sureNo) {
                return resources.getStringArray(R.array.sure_listesi)[bas.sureNo - 1] + " " + bas.ayetNo + " - " +
                    resources.getStringArray(R.array.sure_listesi)[bit.sureNo - 1] + " " + bit.ayetNo
            }
            return resources.getStringArray(R.array.sure_listesi)[bas.sureNo - 1] + " " + bas.ayetNo + " - " + bit.ayetNo
        }
    }

    /**
     * Called from onResume, after insert and after deactivation. It rebinds a new adapter and then
     * shows or cancels the notification using the current ntfPref.
     */
    fun listeGoster() {
        liste2 = ArrayList<EzberEntry>()
        liste2 = db.getMemorizations(false)
        liste.adapter = EzberListesiAdapter(this@EzberActivity, 0, liste2)
        liste.onItemClickListener = listItemClick
        showNotification(this, liste2, ntfPref)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_ezber)
        liste = findViewById<ListView>(R.id.ezberListView)
        ekleButton = findViewById<FloatingActionButton>(R.id.ezberEkleButton)
        eklePaneli = findViewById<LinearLayout>(R.id.ezberEklePaneli)
        eklePaneli.setOnTouchListener(CardTouchListener())
        baslik = findViewById(R.id.toolbar)
        db = QuranDatabase(this@EzberActivity, 0)
        ekleButton.setOnClickListener(ekleClick)
        // Uses the application's shared prefs. If that cast or lookup throws, it falls back to the
        // private "AYARLAR" file.
        try {
            pref = (getApplication() as EzanVaktiApplication).prefs
        } catch (e: Exception) {
            e.printStackTrace()
            pref = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        }
        dil = pref!!.getInt("local", 1)
        // Posted to run after the current layout pass. sureListesi is lateinit, so opening the
        // picker before this runs would throw.
        ekleButton.post(Runnable {
            verileriHazirla()
        })
        findViewById<View>(R.id.ekleAyetSure).setOnClickListener(ayetSure)
        findViewById<View>(R.id.ekleSadeceAyet).setOnClickListener(ayet)
        findViewById<View>(R.id.ezberEklePaneliTamamlaEt).setOnClickListener(tamamlaClick)
        val asd = findViewById<View>(R.id.switchBtn) as SwitchCompat
        ntfPref = pref!!.getBoolean("ezber_notify", false)
        asd.isChecked = ntfPref
        // Saves the switch state, then shows or cancels the notification at once with the last
        // loaded list.
        asd.setOnCheckedChangeListener { buttonView, isChecked ->
            StringHelper.putBooleanApply(pref, "ezber_notify", isChecked)
            ntfPref = isChecked
            showNotification(this, liste2, isChecked)
        }
    }

    /**
     * Each button sets the picking mode before building the dialog, because seciciDialog branches
     * on eklemeAyetSure.
     */
    private val ayetSure = View.OnClickListener {
        eklemeAyetSure = true
        seciciDialog()
    }
    private val ayet = View.OnClickListener {
        eklemeAyetSure = false
        seciciDialog()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * While the panel is open, back closes it instead of leaving the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && eklemeVisible) {
            close()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in other screens, such as repetition counts,
        // show up here.
        listeGoster()
    }

    /**
     * Loads the surah list used by both dialog modes and the Arabic font applied to picker rows.
     */
    private fun verileriHazirla() {
        sureListesi = db.getSurahs()
        arabicTypeface = FontLoader.load(R.font.arabic1, this)
    }

    /**
     * Each panel button shows its verse's description, or a placeholder string when its id is 0 or
     * below.
     */
    fun baslangicBitisAyetleriGoster() {
        val sabah: TextView = findViewById<AppCompatTextView>(R.id.ekleAyetSure)
        if (baslangicAyetId > 0) {
            showAyahText(sabah, db.getVerseById(baslangicAyetId, false))
        } else sabah.text = getString(R.string.sabah)
        val ogle: TextView = findViewById<AppCompatTextView>(R.id.ekleSadeceAyet)
        if (bitisAyetId > 0) {
            showAyahText(ogle, db.getVerseById(bitisAyetId, false))
        } else ogle.text = getString(R.string.ogle)
    }

    /**
     * Combines the verse's page, its surah name (sureNo - 1 into sure_listesi) and its verse
     * number with string resource labels.
     */
    fun showAyahText(textView: TextView, ayet: Verse) {
        textView.text = getString(R.string.lanpageAyat) + ":" + ayet.sayfa + " " + getString(R.string.sure) + ":" +
            resources.getStringArray(R.array.sure_listesi)[ayet.sureNo - 1] + " " + getString(R.string.sayfa) + ":" + ayet.ayetNo
    }

    /**
     * mListe is read directly by listItemClick to find the tapped entry. Dates are formatted as
     * day.month.year in the app locale.
     */
    inner class EzberListesiAdapter(
        context: Context,
        resource: Int,
        val mListe: ArrayList<EzberEntry>
    ) :
        ArrayAdapter<EzberEntry>(context, resource, mListe) {
        val sdf = SimpleDateFormat("dd.MM.yyyy", LocaleHelper.getAppLocale(this@EzberActivity))

        /**
         * Reuses recycled rows and sets every field and both click listeners on each bind, so a
         * reused row never keeps the previous entry.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            val ezber: EzberEntry
            if (convertView == null) {
                val infalter = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertView = infalter.inflate(R.layout.ezber_liste_item, null)
            }
            ezber = mListe[position]
            (convertView!!.findViewById<View>(R.id.ezberItemMesaj) as TextView).text = ezber.mesaj
            (convertView.findViewById<View>(R.id.ezberEklePaneliBaslangicAyeti) as TextView).text = sdf.format(
                Date(ezber.eklenmeTarihi)
            )
            (convertView.findViewById<View>(R.id.ezberItemTekrarTarih) as TextView).text =
                if (ezber.tekrarTarihi > 0L) sdf.format(Date(ezber.tekrarTarihi)) else ""
            (convertView.findViewById<View>(R.id.ezberItemTekrarSayisi) as TextView).text = "" + ezber.tekrarSayisi
            convertView.findViewById<View>(R.id.ezberItemAc).setOnClickListener(
                AcClick(
                    ezber
                )
            )
            convertView.findViewById<View>(R.id.ezberItemSil).setOnClickListener(
                SilClick(
                    ezber
                )
            )
            return convertView
        }

        inner class AcClick(var ezber: EzberEntry) : View.OnClickListener {
            override fun onClick(v: View) {
                val main = Intent(this@EzberActivity, CepMainActivity::class.java)
                main.putExtra("ezber", true)
                main.putExtra("id", ezber.id)
                startActivity(main)
            }
        }

        /**
         * Opens a writable connection into db.database, runs the update, prints any SQL error,
         * closes the connection whether the update succeeded or not, and reloads the list.
         */
        inner class SilClick(var ezber: EzberEntry) : View.OnClickListener {
            override fun onClick(v: View) {
                // kayit silinmez, pasif yapilir
                val veritabani = db
                veritabani.database = veritabani.quranHelper.writableDatabase
                val database: SQLiteDatabase = veritabani.database
                try {
                    database.execSQL("UPDATE ezberler SET aktif=0 WHERE id=" + ezber.id + ";")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                veritabani.database.close()
                listeGoster()
            }
        }
    }

    /**
     * Two-line rows for the picker: text1 holds the verse description, and text2 holds the verse
     * text in a single ellipsized line using arabicTypeface.
     */
    inner class ListAdapter(
        context: Context,
        resource: Int,
        val ayetler: ArrayList<Verse>
    ) :
        ArrayAdapter<Verse>(context, resource, ayetler) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val two: TextView
            val two2: TextView
            if (convertView == null) {
                val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertView = layoutInflater.inflate(android.R.layout.two_line_list_item, null)
                // Density is truncated before scaling. Example: a density of 2.75 becomes 2,
                // giving 20 px padding.
                val p = displayMetrics.density.toInt() * 10
                convertView.setPadding(p, p, p, p)
                two = convertView.findViewById<View>(android.R.id.text1) as TextView
                two2 = convertView.findViewById<View>(android.R.id.text2) as TextView
                two.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                two.setTextColor(resources.getColor(R.color.melody_text))
                two2.setLines(1)
                two2.typeface = arabicTypeface
                two2.ellipsize = TextUtils.TruncateAt.END
                two2.setTextColor(resources.getColor(R.color.quran_ezber_text))
                // This second size call leaves text1 at 14sp.
                two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                two = convertView.findViewById<View>(android.R.id.text1) as TextView
                two2 = convertView.findViewById<View>(android.R.id.text2) as TextView
            }
            val ayet: Verse? = ayetler[position]
            if (ayet != null) {
                showAyahText(two, ayet)
                two2.text = ayet.metin
            }
            return convertView!!
        }
    }

    /**
     * ignoreTouch only delegates to handleTouch, so both return true for any view and event.
     */
    companion object {
        @JvmStatic
        fun ignoreTouch(view: View?, event: MotionEvent?): Boolean {
            return handleTouch(view, event)
        }

        @JvmStatic
        fun handleTouch(view: View?, event: MotionEvent?): Boolean {
            // always consumes the touch
            return true
        }

        /**
         * Posts one ongoing minimum-priority notification, with id 51, whose body opens this
         * activity. It has an action for each of the first three entries. Each action's
         * PendingIntent uses the entry id as its request code, so the actions stay distinct.
         */
        @JvmStatic
        fun showNotification(
            context: Context,
            ezberler: ArrayList<EzberEntry>,
            ntfPref: Boolean
        ) {
            val BASLIK = context.getString(R.string.ezberlemeListesi)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val main = Intent(context, EzberActivity::class.java)
            val id = 21
            val pIntent = PendingIntent.getActivity(
                context, id, main,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder = NotificationCompat.Builder(context, "ezber")
            builder.setAutoCancel(false)
            builder.setContentTitle(context.getString(R.string.ezberlemeListesi))
            builder.setContentIntent(pIntent)
            builder.setPriority(NotificationCompat.PRIORITY_MIN)
            builder.setOngoing(true)
            builder.setGroup("ng")
            builder.setSmallIcon(R.drawable.ezberidb2)
            builder.setStyle(null)
            // en fazla ilk uc ezber icin eylem eklenir
            for (i in ezberler.indices) {
                if (i < 3) {
                    val ezberIntent = Intent(context, CepMainActivity::class.java)
                    ezberIntent.putExtra("ezber", true)
                    ezberIntent.putExtra("id", ezberler[i].id)
                    val ezberPendingIntent = PendingIntent.getActivity(
                        context, ezberler[i].id, ezberIntent,
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    builder.addAction(R.drawable.ezberidb2, ezberler[i].mesaj, ezberPendingIntent)
                } else {
                    break
                }
            }
            // The channel and its group are created only above N_MR1, and they are created again
            // on every call.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                builder.setChannelId("ezber")
                nm?.createNotificationChannelGroup(
                    NotificationChannelGroup(
                        "ng",
                        "ng"
                    )
                )
                val notificationChannel =
                    NotificationChannel("ezber", BASLIK, NotificationManager.IMPORTANCE_MIN)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.setBypassDnd(true)
                notificationChannel.group = "ng"
                notificationChannel.setShowBadge(false)
                nm?.createNotificationChannel(notificationChannel)
            }
            if (nm != null) {
                // The notification is posted only when the list is non-empty and the preference is
                // on. In every other case it is cancelled.
                if (ezberler.size >= 1 && ntfPref) {
                    nm.notify(51, builder.build())
                } else {
                    nm.cancel(51)
                }
            }
        }
    }
}
