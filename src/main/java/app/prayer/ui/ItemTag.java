package app.prayer.ui;

/**
 * Plain mutable holder for a start offset, an end offset and a label.
 */
public final class ItemTag {

    public int startOffset;
    public int endOffset;
    public String label;

}
