package model;

/** A timed piece of a verse's recitation: a word or segment of its text. */
public class VerseSegment {
    public int row;
    public int location;
    public int length;
    public int duration;
    public long startTime;
    public float startOffset;
    public float endOffset;
}
