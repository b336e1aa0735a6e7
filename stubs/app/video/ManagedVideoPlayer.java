// Stand-in for ManagedVideoPlayer, the Pangle SDK's video player with its own handler thread (renamed); only the members the bundled code calls.
package app.video;

import app.media3.VideoPlayer;

public class ManagedVideoPlayer extends VideoPlayer {
}
