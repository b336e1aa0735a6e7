/*
 * Runnable that later passes a stored integer code to the callback's handleCode; a null callback
 * makes run do nothing.
 */
package app.playback.control;

public final class DeferredCall implements Runnable {
    public final int code;
    public final PlaybackCallback target;

    public DeferredCall(PlaybackCallback target2, int code2) {
        this.target = target2;
        this.code = code2;
    }

    public final void run() {
        PlaybackCallback target2 = this.target;
        if (target2 != null) {
            target2.handleCode(this.code);
        }
    }
}
