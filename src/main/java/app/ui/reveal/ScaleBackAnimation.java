package app.ui.reveal;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Handles the scale-back animation.
 *
 * <p>When the hide animation ends, the target view is scaled and
 * moved back to its original state.
 */
public final class ScaleBackAnimation implements
    ShortAnimatorCallbacks {

    public final ToolbarRevealAnimator controller;

    public final View target;

    public View anchor;

    public ScaleBackAnimation(
        final DefaultToolbarAnimator controller,
        final View target,
        final Toolbar anchor) {

        this.controller = controller;

        this.target = target;
    }

    @Override
    public final void onStart() {
        // Nothing to do.
    }

    /**
     * Runs when the toolbar hide ends, after HideAnimatorListener has made the toolbar invisible.
     * Only then does the target move back.
     */
    @Override
    public final void onEnd() {

        final ShowOnStartController listener;

        listener = new ShowOnStartController(this);

        this.controller.animateBack(
            this.target, listener
        );
    }
}
