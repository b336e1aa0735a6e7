package app.ui.reveal;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Controls reveal animation sequences for view transitions.
 *
 * <p>This class chains the reveal animations between a source view
 * and a toolbar: once the move ends, the toolbar is circularly revealed.
 */
public final class RevealAnimationController implements
    FullAnimatorCallbacks {

    public final View anchor;

    public final View target;

    public final ToolbarRevealAnimator animator;

    public final View toolbar;

    /**
     * The anchor is always set to null here.
     */
    public RevealAnimationController(
        final DefaultToolbarAnimator controller,
        final View target,
        final Toolbar toolbar) {

        this.animator = controller;

        this.anchor = null;

        this.target = target;

        this.toolbar = toolbar;
    }

    @Override
    public final void onStart() {

        final View anchor;

        anchor = this.anchor;

        if (anchor != null) {

            this.animator.fadeIn(anchor);
        }
    }

    /**
     * Runs when the move onto the toolbar ends. The reveal then starts at half the target's width.
     */
    @Override
    public final void onEnd() {

        final HideViewCallback listener;

        // This callback hides the target once the reveal starts, so the toolbar seems to grow out
        // of it.
        listener = new HideViewCallback(this);

        this.animator.circularReveal(
            this.target, this.toolbar, listener
        );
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
