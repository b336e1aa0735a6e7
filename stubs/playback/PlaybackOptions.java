// Stand-in for playback.PlaybackOptions, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package playback;

public class PlaybackOptions {
}
