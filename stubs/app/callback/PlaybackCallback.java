// Stand-in for PlaybackCallback, the event callback of the Pangle SDK's video player (renamed); only the members the bundled code calls.
package app.callback;

import app.tracking.PlayerError;

public interface PlaybackCallback {
    void onError(PlayerError error);
    void onBufferingUpdate();
    void onSeekComplete();
    void onVideoSizeChanged();
    void onPlaybackStarted();
}
