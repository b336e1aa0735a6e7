package model;

/** Where a word of a laid-out verse sits on screen, in pixels. */
public class WordRect {
    public int top;
    public int bottom;
    public int baseline;
    public int startX;
    public int endX;
    public int line;
    public int lineHeight;

    public WordRect(int line) {
        this.line = line;
    }
}
