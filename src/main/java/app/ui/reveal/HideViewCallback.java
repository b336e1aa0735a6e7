package app.ui.reveal;

import android.view.View;

/**
 * Handles view hiding during reveal animations.
 *
 * <p>This class hides the target view when the reveal
 * transition begins.
 */
public final class HideViewCallback implements
    ShortAnimatorCallbacks {

    public final RevealAnimationController controller;

    public HideViewCallback(final RevealAnimationController controller) {

        this.controller = controller;
    }

    /**
     * INVISIBLE keeps the target's layout space, so neighbouring views do not shift while the
     * toolbar grows over it.
     */
    @Override
    public final void onStart() {
        // The target view is hidden while the toolbar is revealed.

        this.controller.target.setVisibility(
            View.INVISIBLE
        );
    }

    @Override
    public final void onEnd() {
        // Nothing to do.
    }
}
