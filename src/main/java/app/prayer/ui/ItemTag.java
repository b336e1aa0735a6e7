package app.prayer.ui;

/**
 * Tag of a card item: its action type, its icon drawable and its label.
 */
public final class ItemTag {

    public int type;
    public int iconRes;
    public String label;

}
