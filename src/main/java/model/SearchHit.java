package model;

/** A translation, tafseer or word row attached to a verse. */
public class SearchHit {
    public int verseId;
    public int translationIndex;
    public int sourceIndex;
    public String text;
    public String arabic;

    public int getType() { return translationIndex; }
}
