// Stand-in for ColorGradientDrawable, a Pangle (ByteDance) ad SDK internal (renamed): the view context of the
// dynamic (native) render that adtimeout/TimeoutController arms; no ad is fetched or drawn; only the members
// the bundled code uses.
package render;

import android.view.View;

import solnetor.RenderCallback;
import solnetor.RenderViewProvider;

import java.util.concurrent.atomic.AtomicBoolean;

public class ColorGradientDrawable implements RenderViewProvider {
    public final View view;
    public final int viewType;
    /** Set when the render timed out. */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /** The callback the render reports to. */
    public RenderCallback renderCallback;
    /** The pending fallback of this render, dropped once the timeout is armed. */
    public Runnable handler;

    public ColorGradientDrawable(View view, int viewType) {
        this.view = view;
        this.viewType = viewType;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
