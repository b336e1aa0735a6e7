// Stand-in for VideoPlayer, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.media3;

public class VideoPlayer {
    public static android.util.SparseIntArray levels;
    public VideoPlayer() {}
}
