package model;

import java.util.ArrayList;

/**
 * One verse (ayah) of the Quran as read from quran.db3's ayetler table. id packs surah and ayah as
 * surah * 1000 + ayah.
 */
public class Verse {
    public int id;
    public int surah;
    public int ayah;
    public int page;
    public int juz;
    public int order;
    public int orderCount;
    public float startOffset;
    public float endOffset;
    public boolean sajda;
    public boolean favorite;
    public String note = "";
    public String text;
    public ArrayList<SearchHit> translations = new ArrayList<>();
    public ArrayList<SearchHit> words = new ArrayList<>();
    public ArrayList<VerseSegment> segments;
    public ArrayList<VerseSegment> wordSegments;
    /** The recitation part the service plays this verse from. */
    public AudioInfo audio;
    /** Reader state: the verse is the selected one, lies in the range being read, and where its text starts and ends on the page. */
    public boolean selected;
    public boolean inRange;
    public int textStart;
    public int textEnd;

    public String getNote() {
        return note;
    }

    // The Kotlin screens read these fields under their own names.
    public int getSurahNo() { return surah; }
    public int getSureNo() { return surah; }
    public int getAyahNo() { return ayah; }
    public int getAyetNo() { return ayah; }
    public int getPageNo() { return page; }
    public int getSayfa() { return page; }
    public String getMetin() { return text; }
    public String getText() { return text; }
    public int getJuzNo() { return juz; }
    public int getIndex() { return id; }
    public int getVerseId() { return id; }
    public int getSurahNumber() { return surah; }
    public int getVerseNumber() { return ayah; }
    public boolean isFavorite() { return favorite; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String noteText() { return note; }
}
