/*
 * Builds the app's main menu as a list of ReminderConfig entries and picks which entries appear
 * from several inputs: the device's UI mode, the application's ads and HUD flags, the system
 * locale and a stored "local" setting. It then reconciles that list with a comma-separated order
 * saved in preferences. Each entry carries a numeric id in firstIndex, which is the key findItem
 * searches by and the token stored in the saved order string. All the work happens in the
 * constructor, so items, menuOrder, hijriDate and theme are ready once an instance exists. The
 * constructor also writes an install timestamp, and possibly the menu order, back to preferences.
 */
package app.landebex;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.draverio.ezanvakti.AyahFinderActivity;
import com.draverio.ezanvakti.CevsenOkuyanActivity;
import com.draverio.ezanvakti.EzanSettingsActivity;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HaritaActivity;
import com.draverio.ezanvakti.LandebexGosterenActivity;
import com.draverio.ezanvakti.HijriCalendarFragment;
import com.draverio.ezanvakti.HisnulFragment;
import com.draverio.ezanvakti.MasjeedModeActivity;
import com.draverio.ezanvakti.MissedPrayersFragment;
import com.draverio.ezanvakti.PlayerActivity;
import com.draverio.ezanvakti.QuranSectionFragment;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.ReligiousDaysFragment;
import com.draverio.ezanvakti.ReminderSettingsFragment;
import com.draverio.ezanvakti.SettingsFragment;
import com.draverio.ezanvakti.StringHelper;
import com.draverio.ezanvakti.SupportFragment;
import com.draverio.ezanvakti.TasbihFragment;
import com.draverio.ezanvakti.TemaDegisimActivity;
import com.draverio.ezanvakti.esma.SeldaVoActivity;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.ezber.EzberActivity;
import com.draverio.ezanvakti.kuran.radio.RadioFragment;
import com.draverio.ezanvakti.masjid.MasjidMainActivity;
import com.draverio.ezanvakti.multimedia.GreetingsActivity;
import com.draverio.ezanvakti.multimedia.HikmetnameActivity;
import com.draverio.ezanvakti.multimedia.MultimediaActivity;
import com.draverio.ezanvakti.social.SocialFragment;

import app.amel.AmelFragment;
import app.quran.KhatmFragment;
import app.welmenix.ui.BeadsFragment;
import app.welmenix.ui.HalakaFragment;
import app.welmenix.ui.WelmenixListFragment;
import app.welmenix.ui.WelmenixMainFragment;
import app.welmenix.ui.WelmenixMenuFragment;
import rentevio.RentevioCache;
import qibla.QiblaFragment;
import widget.WidgetActivity;

import time.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;

public final class PrayerScreen {
    /**
     * Menu entries as ReminderConfig objects in the order the constructor appends them; the
     * order-rebuild step uses this order for entries the saved string does not mention.
     */
    public final ArrayList items;
    /**
     * Comma-separated firstIndex ids read from the "v2menulist" preference; the constructor strips
     * one trailing comma on reading and replaces the value when its entry count differs from
     * items.size().
     */
    public String menuOrder;
    /**
     * Hijri date for the moment of construction, built with the adjustment stored under
     * "hicriduzeltmeint" (0 when unset).
     */
    public final com.draverio.ezanvakti.util.HicriHesap.HijriCalendar hijriDate;
    public final Context context;
    /**
     * Theme number from the "tema" preference, 3 when unset.
     */
    public final int theme;

    /**
     * Linear scan returning the first entry whose firstIndex equals i, or null when none matches.
     * The ids assigned in the constructor are all distinct, so at most one entry can match.
     * Example: findItem(5) returns the entry that opens CepMainActivity, while findItem(99)
     * returns null because 99 is never used as a firstIndex.
     */
    public ReminderConfig findItem(int i) {
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            // Entries are cast one by one, so the list must hold only ReminderConfig objects,
            // which is all the constructor ever adds directly.
            if (((ReminderConfig) this.items.get(i2)).firstIndex == i) {
                return (ReminderConfig) this.items.get(i2);
            }
        }
        // Null is the "no such id" signal the rebuild loop checks before using the result.
        return null;
    }

    /**
     * Builds items in a fixed sequence, then loads and, if needed, rebuilds menuOrder. The ads and
     * HUD flags are read by casting the application to EzanVaktiApplication without a fallback, so
     * the context's application must be of that type.
     */
    public PrayerScreen(Context context) {
        SharedPreferences sharedPreferences;
        this.context = context;
        try {
            // Prefers the preferences object held by the application; if the cast or field read
            // throws, the "AYARLAR" preferences file is opened directly instead.
            sharedPreferences = ((EzanVaktiApplication) context.getApplicationContext()).prefs;
        } catch (Exception e) {
            sharedPreferences = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        // Uses the current time from Calendar.getInstance, so the Hijri date reflects when this
        // screen object was created, not when it is later shown.
        this.hijriDate = new com.draverio.ezanvakti.util.HicriHesap.HijriCalendar(Calendar.getInstance(), sharedPreferences.getInt("hicriduzeltmeint", 0), context);
        this.theme = sharedPreferences.getInt("tema", 3);
        // Stored setting, 1 when unset; further down it only gates the Landebex and Rentevio
        // entries, through LandebexRepository and RentevioCache.
        int local = sharedPreferences.getInt("local", 1);
        // "uimode" is the UI mode service name; when the manager comes back null, the device is
        // treated as neither TV nor car.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
        // UI mode type 4 is television, 3 is car
        boolean isTvOrCar = uiModeManager != null && (uiModeManager.getCurrentModeType() == 4 || uiModeManager.getCurrentModeType() == 3);
        // adsEnabled hides the entries with ids 0 and 50, and hudEnabled is required for the id 51
        // entry.
        boolean adsEnabled = ((EzanVaktiApplication) context.getApplicationContext()).adsEnabled;
        boolean hudEnabled = ((EzanVaktiApplication) context.getApplicationContext()).hudEnabled;
        // For each entry below, firstIndex is its id and typeClass the class it opens, or null.
        // thirdIndex is a drawable resource and fifthIndex a colour parsed from a hex string.
        // fourthIndex comes from TimeUtil.readCount, called with the prefix "count", the id, the
        // preferences and a per-entry default. The order of the additions is the default menu
        // order.
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        // Shown only off TV/car and when ads are disabled; this entry has no target class.
        if (!isTvOrCar && !adsEnabled) {
            ReminderConfig sekerItem = new ReminderConfig();
            sekerItem.firstIndex = 0;
            sekerItem.secondIndex = -1;
            sekerItem.typeClass = null;
            sekerItem.thirdIndex = R.drawable.ic_seker_foreground;
            sekerItem.label = context.getString(R.string.sekersultani);
            sekerItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), sekerItem.firstIndex, sharedPreferences, 0);
            sekerItem.fifthIndex = Color.parseColor("#13D87D");
            arrayList.add(sekerItem);
        }
        // Zikirmatik (id 30) and tesbihat (id 45) entries, both without a target class and both
        // skipped on TV or in car mode.
        if (!isTvOrCar) {
            ReminderConfig zikirmatikItem = new ReminderConfig();
            zikirmatikItem.firstIndex = 30;
            zikirmatikItem.secondIndex = -1;
            zikirmatikItem.typeClass = null;
            zikirmatikItem.label = context.getString(R.string.zkiriMenu);
            zikirmatikItem.thirdIndex = R.drawable.ic_zikirmatik;
            zikirmatikItem.label = context.getString(R.string.zkiriMenu);
            zikirmatikItem.fifthIndex = Color.parseColor("#457EFF");
            zikirmatikItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), zikirmatikItem.firstIndex, sharedPreferences, 0);
            // StringHelper.addItem receives the list and the finished entry. The ReminderConfig it
            // returns is then filled in as the next entry, here the one with id 45, which is
            // appended directly afterwards.
            ReminderConfig tesbihatItem = StringHelper.addItem(arrayList, zikirmatikItem);
            tesbihatItem.firstIndex = 45;
            tesbihatItem.secondIndex = -1;
            tesbihatItem.typeClass = null;
            tesbihatItem.label = context.getString(R.string.tesbihatBn);
            tesbihatItem.thirdIndex = R.drawable.ic_tesbih_menu;
            tesbihatItem.label = context.getString(R.string.tesbihatBn);
            tesbihatItem.fifthIndex = Color.parseColor("#7345FF");
            tesbihatItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), tesbihatItem.firstIndex, sharedPreferences, 0);
            arrayList.add(tesbihatItem);
        }
        // Not gated by any flag, so it is added on every device; its count default is 3, unlike
        // the 0 used by most entries.
        ReminderConfig cepDiyanetItem = new ReminderConfig();
        cepDiyanetItem.firstIndex = 5;
        cepDiyanetItem.secondIndex = -1;
        cepDiyanetItem.typeClass = CepMainActivity.class;
        cepDiyanetItem.label = context.getString(R.string.cepdiyanet);
        cepDiyanetItem.thirdIndex = R.drawable.ic_launcher_ezanvakti_foreground;
        cepDiyanetItem.fifthIndex = Color.parseColor("#13D87D");
        cepDiyanetItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), cepDiyanetItem.firstIndex, sharedPreferences, 3);
        arrayList.add(cepDiyanetItem);
        // Qibla (id 1, count default 2) and map (id 2) entries, skipped on TV and in car mode.
        if (!isTvOrCar) {
            ReminderConfig qiblaItem = new ReminderConfig();
            qiblaItem.firstIndex = 1;
            qiblaItem.secondIndex = 1;
            qiblaItem.typeClass = QiblaFragment.class;
            qiblaItem.label = context.getString(R.string.qibla);
            qiblaItem.thirdIndex = R.drawable.ic_qibla;
            qiblaItem.fifthIndex = Color.parseColor("#43C9F4");
            qiblaItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), qiblaItem.firstIndex, sharedPreferences, 2);
            // Unlike most entries, qibla and map use the same number for secondIndex as for
            // firstIndex (1 and 2).
            ReminderConfig mapItem = StringHelper.addItem(arrayList, qiblaItem);
            mapItem.firstIndex = 2;
            mapItem.secondIndex = 2;
            mapItem.typeClass = HaritaActivity.class;
            mapItem.thirdIndex = R.drawable.ic_pusula_menu;
            mapItem.label = context.getString(R.string.haritas);
            mapItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), mapItem.firstIndex, sharedPreferences, 0);
            mapItem.fifthIndex = Color.parseColor("#34A9F0");
            arrayList.add(mapItem);
        }
        // Notification settings (id 3, count default 4), adhan sounds (id 4) and radio (id 46) are
        // chained through addItem without any gate; the radio entry closing the chain is appended
        // directly.
        ReminderConfig notificationItem = new ReminderConfig();
        notificationItem.firstIndex = 3;
        notificationItem.secondIndex = 20;
        notificationItem.typeClass = SettingsFragment.class;
        notificationItem.thirdIndex = R.drawable.ic_bildirim_right_icon;
        notificationItem.label = context.getString(R.string.bildirims);
        notificationItem.fifthIndex = Color.parseColor("#195F79");
        notificationItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), notificationItem.firstIndex, sharedPreferences, 4);
        ReminderConfig soundsItem = StringHelper.addItem(arrayList, notificationItem);
        soundsItem.firstIndex = 4;
        soundsItem.secondIndex = 3;
        soundsItem.typeClass = EzanSettingsActivity.class;
        soundsItem.label = context.getString(R.string.ezanSounds);
        soundsItem.thirdIndex = R.drawable.ic_sounds_menu;
        soundsItem.fifthIndex = Color.parseColor("#3265CC");
        soundsItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), soundsItem.firstIndex, sharedPreferences, 0);
        ReminderConfig radioItem = StringHelper.addItem(arrayList, soundsItem);
        radioItem.firstIndex = 46;
        radioItem.secondIndex = -1;
        radioItem.typeClass = RadioFragment.class;
        radioItem.label = context.getString(R.string.qIslam);
        radioItem.thirdIndex = R.drawable.ic_radio_menu;
        radioItem.fifthIndex = Color.parseColor("#23BFD1");
        radioItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), radioItem.firstIndex, sharedPreferences, 0);
        arrayList.add(radioItem);
        // Same gate as the id 0 entry; this is the only entry in that gate that sets enabled to
        // true here.
        if (!isTvOrCar && !adsEnabled) {
            ReminderConfig campaignItem = new ReminderConfig();
            campaignItem.firstIndex = 50;
            campaignItem.secondIndex = -1;
            campaignItem.typeClass = null;
            campaignItem.enabled = true;
            campaignItem.label = context.getString(R.string.pardkampanya);
            campaignItem.thirdIndex = R.drawable.pardvet_icon_meoo;
            campaignItem.fifthIndex = Color.parseColor("#5F81F2");
            campaignItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), campaignItem.firstIndex, sharedPreferences, 0);
            arrayList.add(campaignItem);
        }
        // Chain ending with the widget entry (id 10); the cevsen and Quran section entries in it
        // are built with enabled set to false.
        ReminderConfig cevsenItem = new ReminderConfig();
        cevsenItem.firstIndex = 6;
        cevsenItem.secondIndex = -1;
        cevsenItem.typeClass = CevsenOkuyanActivity.class;
        cevsenItem.enabled = false;
        cevsenItem.label = context.getString(R.string.cevesenonu);
        cevsenItem.thirdIndex = R.drawable.ic_cevsen_sayaci;
        cevsenItem.fifthIndex = Color.parseColor("#3265CC");
        cevsenItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), cevsenItem.firstIndex, sharedPreferences, 0);
        ReminderConfig tasbihItem = StringHelper.addItem(arrayList, cevsenItem);
        tasbihItem.firstIndex = 7;
        // secondIndex 99 is shared by the tasbih and Quran section entries, so secondIndex is not
        // unique the way firstIndex is.
        tasbihItem.secondIndex = 99;
        tasbihItem.typeClass = TasbihFragment.class;
        tasbihItem.label = context.getString(R.string.tssbih);
        tasbihItem.thirdIndex = R.drawable.ic_tesbih_sayaci;
        tasbihItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), tasbihItem.firstIndex, sharedPreferences, 0);
        tasbihItem.fifthIndex = Color.parseColor("#3265CC");
        ReminderConfig quranSectionItem = StringHelper.addItem(arrayList, tasbihItem);
        quranSectionItem.firstIndex = 8;
        quranSectionItem.secondIndex = 99;
        quranSectionItem.typeClass = QuranSectionFragment.class;
        quranSectionItem.thirdIndex = R.drawable.ic_meal;
        quranSectionItem.enabled = false;
        quranSectionItem.label = context.getString(R.string.quransect);
        quranSectionItem.fifthIndex = Color.parseColor("#3265CC");
        quranSectionItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), quranSectionItem.firstIndex, sharedPreferences, 0);
        ReminderConfig khatmItem = StringHelper.addItem(arrayList, quranSectionItem);
        khatmItem.firstIndex = 9;
        khatmItem.secondIndex = 9;
        khatmItem.typeClass = KhatmFragment.class;
        khatmItem.label = context.getString(R.string.khatemQuran);
        khatmItem.thirdIndex = R.drawable.ic_khatmekuran;
        khatmItem.fifthIndex = Color.parseColor("#5F81F2");
        khatmItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), khatmItem.firstIndex, sharedPreferences, 0);
        ReminderConfig widgetItem = StringHelper.addItem(arrayList, khatmItem);
        widgetItem.firstIndex = 10;
        // secondIndex 46 here equals the radio entry's firstIndex; the two fields are separate,
        // and findItem only ever compares firstIndex.
        widgetItem.secondIndex = 46;
        widgetItem.typeClass = WidgetActivity.class;
        widgetItem.thirdIndex = R.drawable.ic_widget_right_icon;
        widgetItem.label = context.getString(R.string.superwidget);
        widgetItem.fifthIndex = Color.parseColor("#13D87D");
        widgetItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), widgetItem.firstIndex, sharedPreferences, 0);
        arrayList.add(widgetItem);
        // Zikir menu (id 12) and missed-prayer calculator (id 13) entries, off TV/car only.
        if (!isTvOrCar) {
            ReminderConfig welmenixMainItem = new ReminderConfig();
            welmenixMainItem.firstIndex = 12;
            welmenixMainItem.secondIndex = 31;
            welmenixMainItem.typeClass = WelmenixMainFragment.class;
            welmenixMainItem.thirdIndex = R.drawable.ic_tesbihat;
            welmenixMainItem.label = context.getString(R.string.zikirmenu);
            welmenixMainItem.fifthIndex = Color.parseColor("#41A8E8");
            welmenixMainItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), welmenixMainItem.firstIndex, sharedPreferences, 0);
            ReminderConfig missedPrayersItem = StringHelper.addItem(arrayList, welmenixMainItem);
            missedPrayersItem.firstIndex = 13;
            missedPrayersItem.secondIndex = 42;
            missedPrayersItem.typeClass = MissedPrayersFragment.class;
            missedPrayersItem.thirdIndex = R.drawable.ic_kaza;
            missedPrayersItem.label = context.getString(R.string.kazaHesap);
            missedPrayersItem.fifthIndex = Color.parseColor("#3A61CB");
            missedPrayersItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), missedPrayersItem.firstIndex, sharedPreferences, 0);
            arrayList.add(missedPrayersItem);
        }
        // Multimedia (14), greetings (31), theme change (11) and amel (15) entries, off TV/car
        // only; their ids are not in ascending order, and the list keeps the order of addition.
        if (!isTvOrCar) {
            ReminderConfig multimediaItem = new ReminderConfig();
            multimediaItem.firstIndex = 14;
            multimediaItem.secondIndex = -1;
            multimediaItem.typeClass = MultimediaActivity.class;
            multimediaItem.thirdIndex = R.drawable.ic_multimedia_show;
            multimediaItem.label = context.getString(R.string.multimedia);
            multimediaItem.fifthIndex = Color.parseColor("#AD4DE8");
            multimediaItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), multimediaItem.firstIndex, sharedPreferences, 0);
            ReminderConfig greetingsItem = StringHelper.addItem(arrayList, multimediaItem);
            greetingsItem.firstIndex = 31;
            greetingsItem.secondIndex = -1;
            greetingsItem.typeClass = GreetingsActivity.class;
            greetingsItem.thirdIndex = R.drawable.ic_greetings;
            greetingsItem.label = context.getString(R.string.greetingsLabel);
            greetingsItem.fifthIndex = Color.parseColor("#AD4DE8");
            greetingsItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), greetingsItem.firstIndex, sharedPreferences, 0);
            ReminderConfig themeItem = StringHelper.addItem(arrayList, greetingsItem);
            themeItem.firstIndex = 11;
            // -2 is the only secondIndex in this list below -1.
            themeItem.secondIndex = -2;
            themeItem.typeClass = TemaDegisimActivity.class;
            themeItem.thirdIndex = R.drawable.ic_theme_icon;
            themeItem.label = context.getString(R.string.temadegis);
            themeItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), themeItem.firstIndex, sharedPreferences, 0);
            themeItem.fifthIndex = Color.parseColor("#195F79");
            ReminderConfig amelItem = StringHelper.addItem(arrayList, themeItem);
            amelItem.firstIndex = 15;
            amelItem.secondIndex = 60;
            amelItem.typeClass = AmelFragment.class;
            amelItem.thirdIndex = R.drawable.ic_amel;
            amelItem.label = context.getString(R.string.amel);
            amelItem.fifthIndex = Color.parseColor("#1E5DDD");
            amelItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), amelItem.firstIndex, sharedPreferences, 0);
            arrayList.add(amelItem);
        }
        // Social entry, off TV/car only, with a count default of 1.
        if (!isTvOrCar) {
            ReminderConfig socialItem = new ReminderConfig();
            socialItem.firstIndex = 16;
            socialItem.secondIndex = 47;
            socialItem.typeClass = SocialFragment.class;
            socialItem.thirdIndex = R.drawable.ic_social_menu_icon;
            socialItem.label = context.getString(R.string.social);
            socialItem.fifthIndex = Color.parseColor("#2899ED");
            socialItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), socialItem.firstIndex, sharedPreferences, 1);
            arrayList.add(socialItem);
        }
        // Chain of hisnul (id 32, count default 1), player (17), menu (18) and ayah finder (51)
        // entries; the last link is appended only under the condition below.
        ReminderConfig hisnulItem = new ReminderConfig();
        hisnulItem.firstIndex = 32;
        hisnulItem.secondIndex = 48;
        hisnulItem.typeClass = HisnulFragment.class;
        hisnulItem.thirdIndex = R.drawable.ic_kamus_menu_icon;
        hisnulItem.label = context.getString(R.string.hisnsm);
        hisnulItem.fifthIndex = Color.parseColor("#1E5DDD");
        hisnulItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), hisnulItem.firstIndex, sharedPreferences, 1);
        ReminderConfig playerItem = StringHelper.addItem(arrayList, hisnulItem);
        playerItem.firstIndex = 17;
        playerItem.secondIndex = -1;
        playerItem.typeClass = PlayerActivity.class;
        playerItem.thirdIndex = R.drawable.ic_player_menu_icon;
        playerItem.label = context.getString(R.string.playersmall);
        playerItem.fifthIndex = Color.parseColor("#3EA3AF");
        playerItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), playerItem.firstIndex, sharedPreferences, 0);
        ReminderConfig welmenixMenuItem = StringHelper.addItem(arrayList, playerItem);
        welmenixMenuItem.firstIndex = 18;
        welmenixMenuItem.secondIndex = 30;
        welmenixMenuItem.typeClass = WelmenixMenuFragment.class;
        welmenixMenuItem.thirdIndex = R.drawable.ic_simgesi;
        welmenixMenuItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), welmenixMenuItem.firstIndex, sharedPreferences, 0);
        welmenixMenuItem.label = context.getString(R.string.welmenixMslamlar);
        welmenixMenuItem.fifthIndex = Color.parseColor("#50BAD3");
        // The ayah finder entry is fully built whatever the flags, but it enters the list only off
        // TV/car with hudEnabled true.
        ReminderConfig ayahFinderItem = StringHelper.addItem(arrayList, welmenixMenuItem);
        ayahFinderItem.firstIndex = 51;
        ayahFinderItem.secondIndex = -1;
        ayahFinderItem.typeClass = AyahFinderActivity.class;
        ayahFinderItem.thirdIndex = R.drawable.ir_ayet_menu_icon;
        ayahFinderItem.label = context.getString(R.string.huddbulcu);
        ayahFinderItem.fifthIndex = Color.parseColor("#416CF8");
        ayahFinderItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), ayahFinderItem.firstIndex, sharedPreferences, 0);
        if (!isTvOrCar && hudEnabled) {
            arrayList.add(ayahFinderItem);
        }
        // Also built unconditionally and appended only off TV/car.
        ReminderConfig hikmetnameItem = new ReminderConfig();
        hikmetnameItem.firstIndex = 52;
        hikmetnameItem.secondIndex = -1;
        hikmetnameItem.typeClass = HikmetnameActivity.class;
        hikmetnameItem.thirdIndex = R.drawable.if_book_330461;
        hikmetnameItem.label = context.getString(R.string.hikmetnme);
        hikmetnameItem.fifthIndex = Color.parseColor("#AD4DE8");
        hikmetnameItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), hikmetnameItem.firstIndex, sharedPreferences, 0);
        if (!isTvOrCar) {
            arrayList.add(hikmetnameItem);
        }
        // Beads (19), halaka (20) and list (21) entries all end with enabled set to false; the
        // last one is appended directly and without a gate.
        ReminderConfig beadsItem = new ReminderConfig();
        beadsItem.firstIndex = 19;
        beadsItem.secondIndex = 34;
        beadsItem.typeClass = BeadsFragment.class;
        beadsItem.thirdIndex = R.drawable.ic_60;
        beadsItem.label = context.getString(R.string.beths);
        beadsItem.enabled = false;
        beadsItem.fifthIndex = Color.parseColor("#50BAD3");
        beadsItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), beadsItem.firstIndex, sharedPreferences, 0);
        ReminderConfig halakaItem = StringHelper.addItem(arrayList, beadsItem);
        halakaItem.firstIndex = 20;
        halakaItem.secondIndex = 33;
        halakaItem.typeClass = HalakaFragment.class;
        halakaItem.thirdIndex = R.drawable.ic_halka;
        halakaItem.label = context.getString(R.string.halka);
        halakaItem.fifthIndex = Color.parseColor("#41A8E8");
        halakaItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), halakaItem.firstIndex, sharedPreferences, 0);
        halakaItem.enabled = false;
        ReminderConfig welmenixListItem = StringHelper.addItem(arrayList, halakaItem);
        welmenixListItem.firstIndex = 21;
        welmenixListItem.secondIndex = 32;
        welmenixListItem.typeClass = WelmenixListFragment.class;
        welmenixListItem.thirdIndex = R.drawable.ic_add;
        welmenixListItem.label = context.getString(R.string.zikirlistesi);
        welmenixListItem.fifthIndex = Color.parseColor("#41A8E8");
        welmenixListItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), welmenixListItem.firstIndex, sharedPreferences, 0);
        welmenixListItem.enabled = false;
        arrayList.add(welmenixListItem);
        // Reminder settings entry, off TV/car only.
        if (!isTvOrCar) {
            ReminderConfig reminderItem = new ReminderConfig();
            reminderItem.firstIndex = 22;
            reminderItem.secondIndex = 44;
            reminderItem.typeClass = ReminderSettingsFragment.class;
            reminderItem.thirdIndex = R.drawable.ic_contacts;
            reminderItem.label = context.getString(R.string.hatrlatc);
            reminderItem.fifthIndex = Color.parseColor("#5A63D0");
            reminderItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), reminderItem.firstIndex, sharedPreferences, 0);
            arrayList.add(reminderItem);
        }
        // Religious days (23) and Hijri calendar (24) entries, not gated.
        ReminderConfig religiousDaysItem = new ReminderConfig();
        religiousDaysItem.firstIndex = 23;
        religiousDaysItem.secondIndex = 43;
        religiousDaysItem.typeClass = ReligiousDaysFragment.class;
        religiousDaysItem.thirdIndex = R.drawable.ic_light_bulb;
        religiousDaysItem.label = context.getString(R.string.dnygn);
        religiousDaysItem.fifthIndex = Color.parseColor("#13D87D");
        religiousDaysItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), religiousDaysItem.firstIndex, sharedPreferences, 0);
        ReminderConfig hijriCalendarItem = StringHelper.addItem(arrayList, religiousDaysItem);
        hijriCalendarItem.firstIndex = 24;
        hijriCalendarItem.secondIndex = 41;
        hijriCalendarItem.typeClass = HijriCalendarFragment.class;
        hijriCalendarItem.thirdIndex = R.drawable.ic_takvim_icon;
        hijriCalendarItem.label = context.getString(R.string.hicrtakvm);
        hijriCalendarItem.fifthIndex = Color.parseColor("#1073D6");
        hijriCalendarItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), hijriCalendarItem.firstIndex, sharedPreferences, 0);
        arrayList.add(hijriCalendarItem);
        // Locale text such as "tr_TR" or "de_DE"; the checks below are substring tests on it, so
        // "de_DE" passes while "fr_FR" does not.
        String locale = context.getResources().getConfiguration().locale.toString();
        if (locale.contains("tr") || locale.contains("en") || locale.contains("de") || locale.contains("ml") || locale.contains("az") || locale.contains("in")) {
            ReminderConfig esmaItem = new ReminderConfig();
            esmaItem.firstIndex = 26;
            esmaItem.secondIndex = -1;
            esmaItem.typeClass = SeldaVoActivity.class;
            esmaItem.label = context.getString(R.string.esmlhsn);
            esmaItem.thirdIndex = R.drawable.esma_menu_icon;
            esmaItem.fifthIndex = Color.parseColor("#87B40C");
            esmaItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), esmaItem.firstIndex, sharedPreferences, 0);
            arrayList.add(esmaItem);
        }
        // Gated by the stored "local" value through LandebexRepository, not by the system locale,
        // and also hidden on TV or in car mode.
        if (LandebexRepository.isSupportedLocale(local) && !isTvOrCar) {
            ReminderConfig landebexItem = new ReminderConfig();
            landebexItem.firstIndex = 27;
            landebexItem.secondIndex = -1;
            landebexItem.typeClass = LandebexGosterenActivity.class;
            landebexItem.thirdIndex = R.drawable.ic_treasure;
            landebexItem.label = context.getString(R.string.hazineler);
            landebexItem.fifthIndex = Color.parseColor("#87B40C");
            landebexItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), landebexItem.firstIndex, sharedPreferences, 0);
            arrayList.add(landebexItem);
        }
        // Added only when the locale text contains "tr"; the label is a literal instead of a
        // string resource.
        if (locale.contains("tr")) {
            ReminderConfig zekatItem = new ReminderConfig();
            zekatItem.firstIndex = 29;
            zekatItem.secondIndex = -1;
            zekatItem.typeClass = null;
            zekatItem.thirdIndex = R.drawable.ic_zekatmatik;
            zekatItem.label = "Zekatmatik";
            zekatItem.fifthIndex = Color.parseColor("#41A6F2");
            zekatItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), zekatItem.firstIndex, sharedPreferences, 0);
            arrayList.add(zekatItem);
        }
        // Depends only on "local"; unlike most optional entries, it is not hidden on TV or in car
        // mode.
        if (RentevioCache.isFetchable(local)) {
            ReminderConfig rentevioItem = new ReminderConfig();
            rentevioItem.firstIndex = 55;
            rentevioItem.secondIndex = 70;
            rentevioItem.typeClass = null;
            rentevioItem.thirdIndex = R.drawable.ic_mutton;
            rentevioItem.label = context.getString(R.string.bugunRentevio);
            rentevioItem.fifthIndex = Color.parseColor("#13D87D");
            rentevioItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), rentevioItem.firstIndex, sharedPreferences, 0);
            arrayList.add(rentevioItem);
        }
        // Support (id 25) and memorisation (id 54) entries, off TV/car only.
        if (!isTvOrCar) {
            ReminderConfig supportItem = new ReminderConfig();
            supportItem.firstIndex = 25;
            supportItem.secondIndex = 11;
            supportItem.typeClass = SupportFragment.class;
            supportItem.label = context.getString(R.string.support);
            supportItem.thirdIndex = R.drawable.ic_support;
            supportItem.fifthIndex = Color.parseColor("#195F79");
            supportItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), supportItem.firstIndex, sharedPreferences, 0);
            ReminderConfig ezberItem = StringHelper.addItem(arrayList, supportItem);
            ezberItem.firstIndex = 54;
            ezberItem.secondIndex = -1;
            ezberItem.typeClass = EzberActivity.class;
            ezberItem.label = context.getString(R.string.ezberlocasndaqur);
            ezberItem.thirdIndex = R.drawable.ic_hafiz;
            ezberItem.fifthIndex = Color.parseColor("#195F79");
            ezberItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), ezberItem.firstIndex, sharedPreferences, 0);
            arrayList.add(ezberItem);
        }
        // Records the time of the first construction in milliseconds under "install"; once the
        // value is nonzero, it is never overwritten here.
        if (sharedPreferences.getLong("install", 0L) == 0) {
            sharedPreferences.edit().putLong("install", Calendar.getInstance().getTimeInMillis()).apply();
            Calendar.getInstance().getTimeInMillis();
        }
        // Reverse gate: this entry appears only on TV or in car mode, and it reuses the map
        // entry's drawable.
        if (isTvOrCar) {
            ReminderConfig masjeedModeItem = new ReminderConfig();
            masjeedModeItem.firstIndex = 56;
            masjeedModeItem.secondIndex = -1;
            masjeedModeItem.typeClass = MasjeedModeActivity.class;
            masjeedModeItem.thirdIndex = R.drawable.ic_pusula_menu;
            masjeedModeItem.label = context.getString(R.string.masjeedModeMenu);
            masjeedModeItem.fifthIndex = Color.parseColor("#13D87D");
            masjeedModeItem.fourthIndex = TimeUtil.readCount(new StringBuilder("count"), masjeedModeItem.firstIndex, sharedPreferences, 0);
            arrayList.add(masjeedModeItem);
        }
        // Added on every device as the last entry, with a literal label; no count or colour is
        // assigned here.
        ReminderConfig masjidItem = new ReminderConfig();
        masjidItem.firstIndex = 57;
        masjidItem.secondIndex = -1;
        masjidItem.typeClass = MasjidMainActivity.class;
        masjidItem.thirdIndex = R.drawable.ic_masjid_menu;
        masjidItem.label = "Mescit";
        arrayList.add(masjidItem);
        // One-time migration: while "v2menuversion" is below 2 (it reads 1 when unset, so this
        // includes a fresh install), the saved order is cleared and the version raised. The
        // rebuild below then writes the default order.
        if (sharedPreferences.getInt("v2menuversion", 1) < 2) {
            sharedPreferences.edit().putString("v2menulist", "").putInt("v2menuversion", 2).apply();
        }
        this.menuOrder = sharedPreferences.getString("v2menulist", "");
        // Only one trailing comma is removed; a rebuilt order can end with a comma when every
        // entry came from the saved string, and this strip handles it on the next read.
        if (this.menuOrder.endsWith(",")) {
            this.menuOrder = this.menuOrder.substring(0, this.menuOrder.length() - 1);
        }
        int entryCount = 0;
        // Counts commas to size the saved order: "5,1,2" has two commas, giving three entries
        // after the increment below. An empty string keeps the count at 0, which becomes 1, so an
        // empty order never matches a list holding more than one item.
        if (!this.menuOrder.equals("")) {
            char charAt = ",".charAt(0);
            for (int i3 = 0; i3 < this.menuOrder.length(); i3++) {
                if (charAt == this.menuOrder.charAt(i3)) {
                    entryCount++;
                }
            }
        }
        // one more entry than separators
        entryCount++;
        // Rebuild the saved order when its entry count no longer matches the available items
        if (entryCount != arrayList.size()) {
            // sb collects the new order, and added holds the entries already written, so an id
            // saved twice is kept only once.
            StringBuilder sb = new StringBuilder();
            ArrayList added = new ArrayList();
            if (!this.menuOrder.equals("")) {
                // start marks the first character of the current token. end is set to its
                // terminating comma, or to the string length for the last token. next is the
                // position after that comma, or -1 for the last token, and it is copied into end
                // to stop the loop.
                int start = 0;
                int end = 0;
                while (end > -1) {
                    int next;
                    try {
                        end = this.menuOrder.indexOf(",", start);
                        if (end == -1) {
                            next = end;
                            end = this.menuOrder.length();
                        } else {
                            next = end + 1;
                        }
                    } catch (Exception unused) {
                        continue;
                    }
                    try {
                        // A saved id is kept only if it still matches an entry that has not been
                        // written yet, and each kept id is followed by a comma. Example: with
                        // saved "5,99,5,1" and entries 5 and 1 present, 99 is dropped, the second
                        // 5 is skipped, and sb becomes "5,1,".
                        int parseInt = Integer.parseInt(this.menuOrder.substring(start, end));
                        if (findItem(parseInt) != null && !added.contains(findItem(parseInt))) {
                            sb.append(findItem(parseInt).firstIndex);
                            sb.append(",");
                            added.add(findItem(parseInt));
                        }
                        // Moves past the comma so that the next indexOf search starts at the
                        // following token.
                        start = end + 1;
                    } catch (Exception unused) {
                    }
                    end = next;
                }
            }
            // Appends every entry not yet placed, in items order. count is 0 for the first one, so
            // no comma is written before it, because sb is either empty or already ends with a
            // comma. Continuing the example with entries 5, 1 and 3 in that order, the result is
            // "5,1,3".
            int count = 0;
            for (int i7 = 0; i7 < arrayList.size(); i7++) {
                if (!added.contains(arrayList.get(i7))) {
                    if (count > 0) {
                        sb.append(",");
                    }
                    sb.append(((ReminderConfig) arrayList.get(i7)).firstIndex);
                    count++;
                }
            }
            // Written to the "AYARLAR" preferences file, the same name used as the fallback above;
            // apply writes in the background, while menuOrder is updated immediately on the next
            // line.
            context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit().putString("v2menulist", sb.toString()).apply();
            this.menuOrder = sb.toString();
        }
    }
}
