// Stand-in for BaseVideoController, the video controller type of the Pangle (ByteDance) ad SDK's feed video (renamed); only the members the bundled code calls.
package app.video;

import app.overlay.PlayerEvent;

public interface BaseVideoController {
    void pause();

    void dispatchEvent(PlayerEvent event);
}
