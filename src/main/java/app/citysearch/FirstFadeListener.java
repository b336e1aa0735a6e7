/*
 * When the first intro animation ends, shows titleText and fades subtitleText to full alpha over
 * 1000 ms. It hands itself to a SecondFadeListener, which continues the chain. The other callbacks
 * do nothing.
 */
package app.citysearch;

import android.animation.Animator;
import android.view.View;

// First step of the chained fade-in of the intro texts.
public final class FirstFadeListener implements Animator.AnimatorListener {

  /**
   * Later links of the chain reach the fragment's texts through this field.
   */
  public final PermissionFragment owner;

  public FirstFadeListener(PermissionFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    owner.titleText.setVisibility(View.VISIBLE);
    owner.subtitleText.animate().alpha(1f).setDuration(1000).setListener(new SecondFadeListener(this)).start();
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }

  @Override
  public final void onAnimationStart(Animator animation) {
  }
}
