// Stand-in for VideoLayer, the layer of the Pangle (ByteDance) ad SDK's feed video that holds its tips overlay (renamed); only the members the bundled code uses.
package app.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.media.VideoInfo;
import com.bytedance.sdk.openadsdk.nativelayout.OverlayView;

public class VideoLayer {
    // The playback state the overlay pauses and keeps while its tips show.
    public interface PlayStatus {
        boolean isPlaying();

        void saveState();
    }

    public Context context;
    public ViewGroup container;
    public OverlayView overlay;
    public TextView tipsView;
    public VideoInfo videoInfo;
    public Object listener;
    public PlayStatus status;
}
