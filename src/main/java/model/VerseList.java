package model;

import java.util.ArrayList;

/** The verses of one page or surah, in id order. */
public class VerseList {
    public ArrayList<Verse> verses = new ArrayList<>();

    public ArrayList<Verse> getAyetler() { return verses; }
}
