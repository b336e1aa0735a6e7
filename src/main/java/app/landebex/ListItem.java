package app.landebex;

/**
 * One book on the EzanSettingsActivity shelf: kind 0 opens the screen named by target, 3 a web or
 * asset page at url, 5 an epub; online books come from the download host and are kept under
 * fileName once saved, local ones are files the user added.
 */
public final class ListItem {
    public int id;
    public int kind;
    public int iconRes;
    public int coverRes;
    public String name;
    public String target;
    public String url;
    public String fileName;
    public boolean online;
    public boolean local;
}
