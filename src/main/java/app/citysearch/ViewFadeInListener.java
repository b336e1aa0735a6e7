/*
 * When the body fade ends, marks bodyText visible, ending the intro chain. The other callbacks do
 * nothing.
 */
package app.citysearch;

import android.animation.Animator;
import android.view.View;

public final class ViewFadeInListener implements Animator.AnimatorListener {

  public final SecondFadeListener owner;

  public ViewFadeInListener(SecondFadeListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // The fragment is reached through three owner hops: SecondFadeListener, then
    // FirstFadeListener, then PermissionFragment.
    owner.owner.owner.bodyText.setVisibility(View.VISIBLE);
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
