/*
 * Holds the listener references and looping flag shared by media backends, and passes info events
 * on to the owning VideoPlayer. handleError acts only while the owner's current backend is this
 * instance, so events from a replaced backend are dropped.
 */
package app.media3;

import app.callback.PlaybackCallback;
import app.tracking.PlayerError;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class PlayerBase implements MediaPlayerBackend {

    public BufferingListener bufferingListener;
    public VideoSizeListener videoSizeListener;
    public CompletionListener completionListener;
    public PreparedListener preparedListener;
    public ErrorListener errorListener;
    public SeekListener seekListener;
    public boolean looping;
    public InfoListener owner;

    public final void handleError(int what, int extra) {
        try {
            // When extra is -1004, each live callback first receives a PlayerError; null entries
            // and cleared references are skipped.
            if (this.owner != null && ((VideoPlayer) this.owner).backend == this && extra == -1004) {
                PlayerError error = new PlayerError(what, extra);
                Iterator iterator = ((VideoPlayer) this.owner).callbacks.iterator();

                while (iterator.hasNext()) {
                    WeakReference<PlaybackCallback> ref = (WeakReference) iterator.next();
                    if (ref != null && ref.get() != null) {
                        ((PlaybackCallback) ref.get()).onError(error);
                    }
                }
            }

            // This check does not depend on what or extra, so the info code is dispatched in the
            // -1004 case as well.
            if (this.owner != null && ((VideoPlayer) this.owner).backend == this) {
                ((VideoPlayer) this.owner).dispatchInfo(what);
            }
        } catch (Throwable ignored) {
        }
    }
}
