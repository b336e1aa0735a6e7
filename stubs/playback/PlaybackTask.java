// Stand-in for playback.PlaybackTask, an ExoPlayer internal (bundled copy, renamed): a listener; only the members the bundled code calls.
package playback;

public class PlaybackTask {
}
