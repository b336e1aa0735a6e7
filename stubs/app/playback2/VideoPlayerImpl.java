// Stand-in for VideoPlayerImpl, the Pangle SDK's video controller (renamed); only the members the bundled code calls.
package app.playback2;

import android.os.Handler;
import android.os.Looper;
import app.playback.control.PlaybackCallback;
import app.engine.PlayerBase;
import app.session.TrackingSession;
import com.bytedance.sdk.openadsdk.core.player.listener.AddButtonClickListener;
import com.bytedance.sdk.openadsdk.core.player.listener.BitmapGradientDrawable;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoPlayerImpl implements AddButtonClickListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PlayerBase playerBase;
    public PlaybackCallback playbackCallback;
    // The ad's media, its length in ms, the position shown and the controls.
    public Object mediaInfo;
    public long durationMs;
    public int position;
    public BitmapGradientDrawable controls;
    public TrackingSession session;
    // Whether the 30%-played event was sent.
    public final AtomicBoolean completed = new AtomicBoolean();
}
