// Stand-in for FlagSet, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.media.util;

public class FlagSet {
    public android.util.SparseBooleanArray flags = new android.util.SparseBooleanArray();
    public FlagSet() {}
    public int get(int a0) { return a0; }
}
