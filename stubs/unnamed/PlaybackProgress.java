// Stand-in for unnamed.PlaybackProgress, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package unnamed;

public class PlaybackProgress {
    public PlaybackProgress(Object a0, Object a1, Object a2) {}
}
