// Stand-in for PlayerBase, the Pangle SDK's video player as its controller holds it (renamed); only the members the bundled code calls.
package app.player;

import app.video.ManagedVideoPlayer;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayerBase extends ManagedVideoPlayer {
    public final AtomicBoolean startPending = new AtomicBoolean(false);
}
