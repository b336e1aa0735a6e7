package app.quran.ui2;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the cursor when the animation starts, hides it on cancel, and on end advances the
 * word index and moves the cursor to the label.
 */
public final class LabelAnimHideListener implements Animator.AnimatorListener {
    public final QuranFragment owner;
    public final TextView label;

    public LabelAnimHideListener(QuranFragment fragment, TextView lbl) {
        owner = fragment;
        label = lbl;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // onAnimationEnd still follows a cancel, so the word index advances too.
        owner.cursorImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cursor moves to the label only while arrowFollowing is set; the index advances
        // either way.
        owner.wordIndex++;
        if (owner.arrowFollowing) {
            owner.moveCursorToWord(label);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The check avoids a redundant visibility write.
        if (owner.cursorImage.getVisibility() != View.VISIBLE)
            owner.cursorImage.setVisibility(View.VISIBLE);
    }
}
