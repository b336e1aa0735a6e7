package app.quran.ui2;

import android.animation.Animator;
import android.view.View;

/**
 * Cursor animation listener: shows the cursor when the animation starts, hides it on cancel,
 * and on end advances the word index and moves the cursor on.
 */
public final class PlayerFadeAnimListener implements Animator.AnimatorListener {
    public final QuranFragment owner;

    public PlayerFadeAnimListener(QuranFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.cursorImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the word index advances even then;
        // the cursor moves on only while arrowFollowing is set.
        owner.wordIndex++;
        if (owner.arrowFollowing) {
            owner.moveCursorAnimated();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The check skips a redundant visibility write when the cursor is already showing.
        if (owner.cursorImage.getVisibility() != View.VISIBLE)
            owner.cursorImage.setVisibility(View.VISIBLE);
    }
}
