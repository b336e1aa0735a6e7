/*
 * Animator callback that acts only when the word animation ends. It increments the fragment's
 * wordIndex and, when arrowFollowing is on, passes the stored label to highlightWord.
 */
package app.quran.ui2;

import android.animation.Animator;
import android.widget.TextView;

/**
 * Advances the word index when the animation ends and highlights the label.
 */
public final class LabelAnimEndListener implements Animator.AnimatorListener {
    public final QuranFragment owner;
    public final TextView label;

    public LabelAnimEndListener(QuranFragment fragment, TextView lbl) {
        owner = fragment;
        label = lbl;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's cancel also calls onAnimationEnd, so a cancelled animation still advances the
        // index.
        owner.wordIndex++;
        if (owner.arrowFollowing) {
            owner.highlightWord(label);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
