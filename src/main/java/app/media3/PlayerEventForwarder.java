/*
 * Each MediaPlayer callback resolves the PlayerWrapper, reads the matching listener field
 * (PlayerPrepareTask sets all of them to the player) and casts it to VideoPlayer. It then either
 * calls a VideoPlayer method or fans the event out over the player's list of weak callback
 * references. Every method catches any Throwable, so a failure in one callback silently ends the
 * rest of that fan-out and never propagates back into MediaPlayer.
 */
package app.media3;

import android.media.MediaPlayer;

import app.callback.PlaybackCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

/*
 * Forwards MediaPlayer events to the listeners of the backend.
 * The backend is held weakly so an outdated backend can be collected.
 */
public final class PlayerEventForwarder implements MediaPlayer.OnBufferingUpdateListener , MediaPlayer.OnCompletionListener , MediaPlayer.OnErrorListener , MediaPlayer.OnInfoListener , MediaPlayer.OnPreparedListener , MediaPlayer.OnSeekCompleteListener , MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Raw weak reference to the PlayerWrapper; once it is collected, get() returns null and every
     * callback below does nothing.
     */
    public final WeakReference playerRef;

    public PlayerEventForwarder(PlayerWrapper player) {
        this.playerRef = new WeakReference(player);
    }

    /**
     * The percent value is not passed on; callbacks are only told that a buffering update
     * happened.
     */
    @Override
    public final void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        try {
            final PlayerBase player = (PlayerWrapper) this.playerRef.get();
            if (player != null && player.bufferingListener != null) {
                // The buffering listener doubles as the VideoPlayer whose backend field is
                // compared with this wrapper below.
                final VideoPlayer videoPlayer = (VideoPlayer) player.bufferingListener;
                // only the current backend reports buffering
                if (videoPlayer.backend == player) {
                    Iterator iterator = videoPlayer.callbacks.iterator();
                    while (iterator.hasNext()) {
                        Reference reference = (WeakReference) iterator.next();
                        // Null entries and cleared references are skipped but not removed, so they
                        // stay in the list and receive nothing.
                        if (reference != null && reference.get() != null) {
                            ((PlaybackCallback) reference.get()).onBufferingUpdate();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Completion goes straight to complete() without comparing the player's backend with this
     * wrapper, unlike buffering updates.
     */
    @Override
    public final void onCompletion(final MediaPlayer mp) {
        try {
            final PlayerBase player = (PlayerWrapper) this.playerRef.get();
            if (player != null && player.completionListener != null) {
                ((VideoPlayer) player.completionListener).complete();
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
        try {
            final PlayerBase player = (PlayerWrapper) this.playerRef.get();
            if (player != null && player.errorListener != null) {
                ((VideoPlayer) player.errorListener).dispatchError(what, extra);
                // Returning true tells MediaPlayer the error was handled, so under the Android
                // contract it does not go on to call onCompletion.
                return true;
            }
        } catch (Throwable throwable) {
        }
        // False is returned when the wrapper is gone, no error listener is set, or the dispatch
        // threw, so MediaPlayer then calls its completion listener.
        return false;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        try {
            final PlayerBase player = (PlayerWrapper) this.playerRef.get();
            if (player != null) {
                // Info events go through PlayerBase.handleError, which checks for the current
                // backend and dispatches the info code.
                player.handleError(what, extra);
            }
        } catch (Throwable throwable) {
        }
        // Always false, whether or not handleError ran.
        return false;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        try {
            final PlayerBase player = (PlayerWrapper) this.playerRef.get();
            if (player != null && player.preparedListener != null) {
                ((VideoPlayer) player.preparedListener).prepared();
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Seek completion fans out to the seek listener's callback list without the current-backend
     * check used for buffering.
     */
    @Override
    public final void onSeekComplete(final MediaPlayer mp) {
        try {
            final PlayerBase player = (PlayerWrapper) this.playerRef.get();
            if (player != null && player.seekListener != null) {
                Iterator iterator = ((VideoPlayer) player.seekListener).callbacks.iterator();
                while (iterator.hasNext()) {
                    Reference reference = (WeakReference) iterator.next();
                    if (reference != null && reference.get() != null) {
                        ((PlaybackCallback) reference.get()).onSeekComplete();
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * The width and height are not forwarded; callbacks are only told that the size changed, and
     * the current-backend check is not applied.
     */
    @Override
    public final void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
        try {
            final PlayerBase player = (PlayerWrapper) this.playerRef.get();
            if (player != null && player.videoSizeListener != null) {
                Iterator iterator = ((VideoPlayer) player.videoSizeListener).callbacks.iterator();
                while (iterator.hasNext()) {
                    Reference reference = (WeakReference) iterator.next();
                    if (reference != null && reference.get() != null) {
                        ((PlaybackCallback) reference.get()).onVideoSizeChanged();
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }
}
