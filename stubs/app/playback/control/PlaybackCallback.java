// Stand-in for PlaybackCallback, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package app.playback.control;

public class PlaybackCallback {
    public BaseMediaEvents mediaEvents;
    public PlaybackCallback() {}
    public void handleCode(int a0) {}
    public void notifyEvent(int a0) {}
}
