package model;

import java.util.ArrayList;

/** A verse reference (surah, ayah) with the translations attached to it. */
public class AyahTag {
    public int surah;
    public int ayah;
    public ArrayList<SearchHit> translations = new ArrayList<>();
}
