// Stand-in for VideoPlayerImpl, the Pangle SDK's video controller (renamed); only the members the bundled code calls.
package app.playback2;

import android.os.Handler;
import android.os.Looper;
import app.playback.control.PlaybackCallback;
import app.player.PlayerBase;

public class VideoPlayerImpl {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PlayerBase playerBase;
    public PlaybackCallback callback;
}
