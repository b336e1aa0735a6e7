package app.landebex;

/**
 * One alert sound. File-based entries carry a url to fetch from and a local path to save to.
 */
public final class SoundEntry {
    // Index of a built-in sound; -1 for file-based sounds, -98 for an unreadable entry, -99 for the fallback resource
    public int kind;
    public String name;
    public String path;
    public String url;

    public SoundEntry() {
    }
}
