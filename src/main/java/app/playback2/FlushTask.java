/*
 * Posts a StartPlaybackTask at the front of the controller's handler queue, so it runs before the
 * messages already waiting there.
 */
package app.playback2;

public final class FlushTask implements Runnable {
    private final VideoPlayerImpl controller;

    public FlushTask(VideoPlayerImpl videoPlayerImpl) {
        this.controller = videoPlayerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller.handler.postAtFrontOfQueue(new StartPlaybackTask(this.controller));
    }
}
