// Stand-in for the e-book (EPUB) reader library com.gallelio, which no registry serves: the
// reader settings the book shelf (EzanSettingsActivity) passes, kept as given.
package com.gallelio;

public class Config {
    public enum Direction { VERTICAL, HORIZONTAL }
    public enum AllowedDirection { ONLY_VERTICAL, ONLY_HORIZONTAL, VERTICAL_AND_HORIZONTAL }

    public boolean showTts;
    public int themeColorRes;
    public AllowedDirection allowedDirection = AllowedDirection.VERTICAL_AND_HORIZONTAL;
    public Direction direction = Direction.VERTICAL;

    public Config setShowTts(boolean showTts) { this.showTts = showTts; return this; }
    public Config setThemeColorRes(int themeColorRes) { this.themeColorRes = themeColorRes; return this; }
    public Config setAllowedDirection(AllowedDirection allowedDirection) { this.allowedDirection = allowedDirection; return this; }
    public Config setDirection(Direction direction) { this.direction = direction; return this; }
}
