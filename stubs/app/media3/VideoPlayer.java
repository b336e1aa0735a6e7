// Stand-in for VideoPlayer, the MediaPlayer-backed video player of the Pangle SDK (bundled copy, renamed); only the members the bundled code calls. It plays nothing on its own: the bundled tasks drive the backend.
package app.media3;

import app.callback.PlaybackCallback;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPlayer implements BufferingListener, VideoSizeListener, CompletionListener, PreparedListener,
        ErrorListener, SeekListener, InfoListener {
    public static android.util.SparseIntArray levels;
    public MediaPlayerBackend backend;
    public app.util3.PostLayoutRunnable handler;
    public final CopyOnWriteArrayList<WeakReference<PlaybackCallback>> callbacks = new CopyOnWriteArrayList<>();
    public int state;
    public boolean playing, released, muted, preparing, buffering;
    public long position, lastPosition, bufferTime, bufferedTotal, pollInterval = 200L;

    public VideoPlayer() {}

    public void ensureBackend() {
        if (backend == null) new PlayerPrepareTask(this).run();
    }

    public boolean canPlay() {
        return !released && backend != null;
    }

    public long getDuration() {
        try {
            return backend == null ? 0L : ((PlayerWrapper) backend).mediaPlayer.getDuration();
        } catch (Throwable e) {
            return 0L;
        }
    }

    public boolean isPlaying() {
        return state == 206;
    }

    public long getPosition() {
        return position;
    }

    public void dispatchInfo(int what) {
        if (what == 701) buffering = true;
        else if (what == 702) buffering = false;
    }

    public static void reportProgress(VideoPlayer player, long duration, long position) {
        player.position = position;
    }

    public void complete() {
        state = 209;
        playing = false;
    }

    public void dispatchError(int what, int extra) {
        state = 200;
        playing = false;
    }

    public void start(long position, boolean reset, boolean autoPlay) {
        this.position = position;
        if (!autoPlay || !canPlay()) return;
        try {
            ((PlayerWrapper) backend).mediaPlayer.seekTo((int) position);
            ((PlayerWrapper) backend).mediaPlayer.start();
            state = 206;
            playing = true;
        } catch (Throwable ignored) {
        }
    }

    public void prepared() {
        state = 205;
        preparing = false;
    }
    public int bufferCount;
}
