package com.draverio.ezanvakti.util.models;

/**
 * The settings backup that BackupHelper builds, uploads as JSON (backup/set) and restores
 * (backup/get). Field names are the JSON keys.
 */
public class OnlineBackup {
    public String platform;
    public String tarih;
    public double version;
    public BackupAyarlar ayar;
    public BackupKuran kuran;
    public BackupKaza kaza;
    public BackupProfil[] profil;
    public BackupZikirmatik zikirmatik;

    /** General and per-prayer notification settings. */
    public static class BackupAyarlar {
        public int kerahatSuresi, hicriDuzeltme, temaKodu_android, interfaceStyle, ongoingTheme, bildirimTipi, sesAyari;
        public boolean isKazaTakibi, isCamiSessiz, isOngoingWidget, isSuperWidget, isVakitSessiz, isYuzustuSessiz,
                isIftarSayaci, isEzanDuasi, isCumaSessiz, isIs24, isCelcius, isMetric, isUseLed, isUygulamaIciBildirimler;
        public int[] vakitSessiz;
        public int[] cumaSure;
        public BackupVakitAyari imsak, gunes, ogle, ikindi, aksam, yatsi;
    }

    /** Adhan and warning settings of one prayer time. */
    public static class BackupVakitAyari {
        public boolean isEzan, isUyari, isImsakvaktinde;
        public int ezanSesi, uyariSuresi, uyariSesi;
    }

    /** Quran reader settings, bookmarks, favourites and notes. */
    public static class BackupKuran {
        public int latinTextSize, textSize, script, font, hafiz, secimsekli, gorunum, hatimimID, sonID, sonSayfa, arkaplan;
        public boolean isTecvid;
        public int[] meallerAndroid;
        public BackupYerImi[] bookmark;
        public BackupYerImi[] yerimi;
        public BackupNote[] notes;
    }

    public static class BackupYerImi {
        public int index;
        public String tarih;
    }

    public static class BackupNote {
        public int index;
        public String note;
    }

    /** Missed-prayer counts and the time each was last changed. */
    public static class BackupKaza {
        public int imsak, ogle, ikindi, aksam, yatsi, vitr, oruc;
        public long imsakTarih, ogleTarih, ikindiTarih, aksamTarih, yatsiTarih, vitrTarih, orucTarih;
    }

    /** A location profile with its own prayer settings. */
    public static class BackupProfil {
        public String adi;
        public double lat, lng;
        public int radius;
        public BackupVakitAyari imsak, gunes, ogle, ikindi, aksam, yatsi;
    }

    public static class BackupZikirmatik {
        public BackupWelmenix[] zikirler;
        public BackupWelmenixGecmisi[] welmenixGecmisi;
    }

    public static class BackupWelmenix {
        public int id, rotasyon, imame, currentCounter, globalCounter, ms, remoteId;
        public String arapca, latince, welmenixAdi, meal;
    }

    public static class BackupWelmenixGecmisi {
        public String adi, kaynak, tarih;
        public int sayisi, welmenixId;
    }
}
