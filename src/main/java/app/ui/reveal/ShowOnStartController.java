package app.ui.reveal;

import android.view.View;

/**
 * Controls showing views when animations begin.
 *
 * <p>This class makes the target view visible again when the
 * reverse animation starts.
 */
public final class ShowOnStartController implements
    FullAnimatorCallbacks {

    public final ScaleBackAnimation controller;

    public ShowOnStartController(final ScaleBackAnimation controller) {

        this.controller = controller;
    }

    /**
     * The target is shown at the start rather than the end, so it stays visible for the whole move
     * back. It was made INVISIBLE when the reveal started.
     */
    @Override
    public final void onStart() {
        // The target view is shown again.

        this.controller.target.setVisibility(
            View.VISIBLE
        );
    }

    @Override
    public final void onEnd() {
        // Nothing to do.
    }

    @Override
    public final void onCancel() {
        // Nothing to do.
    }

    @Override
    public final void onRepeat() {
        // Nothing to do.
    }
}
