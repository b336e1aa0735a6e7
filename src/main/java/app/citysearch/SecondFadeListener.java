/*
 * When the subtitle fade ends, shows subtitleText and fades bodyText in over 500 ms, passing
 * itself to ViewFadeInListener. It reaches the PermissionFragment through FirstFadeListener's
 * owner field.
 */
package app.citysearch;

import android.animation.Animator;
import android.view.View;

public final class SecondFadeListener implements Animator.AnimatorListener {

  public final FirstFadeListener owner;

  public SecondFadeListener(FirstFadeListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    owner.owner.subtitleText.setVisibility(View.VISIBLE);
    owner.owner.bodyText.animate().alpha(1f).setDuration(500).setListener(new ViewFadeInListener(this)).start();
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
