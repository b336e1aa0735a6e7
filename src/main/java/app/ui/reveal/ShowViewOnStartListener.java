package app.ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener that makes a view visible at animation start.
 */
public final class ShowViewOnStartListener extends AnimatorListenerAdapter {

    public final View view;

    public ShowViewOnStartListener(final View view) {

        this.view = view;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {

        // Making the view visible at the start lets the alpha fade be seen; changing alpha alone
        // never changes visibility.
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Nothing to do.
    }
}
