// Stand-in for BroadcastRegistry, a Pangle (ByteDance) ad SDK internal (renamed): the render request of the
// dynamic (native) render, which carries the receiver of its render outcomes; the app builds none, so
// no ad is rendered; only the members the bundled code uses.
package render;

import solnetor.RenderRequest;
import solnetor.RenderRequestBuilder;

public class BroadcastRegistry extends RenderRequest {
    /** Receives each render outcome (the bundled code casts it to the render context O_2). */
    public Object receiver;

    public BroadcastRegistry(RenderRequestBuilder builder, Object receiver) {
        super(builder);
        this.receiver = receiver;
    }
}
