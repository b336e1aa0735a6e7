// Stand-in for VideoClickListener, the close button listener of the Pangle (ByteDance) ad SDK's feed-video tips overlay (renamed): hides the overlay.
package app.overlay;

import android.view.View;

public class VideoClickListener implements View.OnClickListener {
    public final VideoLayer layer;

    public VideoClickListener(VideoLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        if (layer.overlay != null) layer.overlay.setVisibility(View.GONE);
    }
}
