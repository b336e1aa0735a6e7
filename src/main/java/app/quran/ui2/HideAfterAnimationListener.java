/*
 * Animator listener that sets its layout to GONE when the animation ends, removing it from the
 * layout so it takes no space.
 */
package app.quran.ui2;

/**
 * Animasyon bitince düzeni gizler.
 */
public final class HideAfterAnimationListener implements android.animation.Animator.AnimatorListener {
	/**
	 * Layout hidden at the end of the animation.
	 */
	public final android.widget.LinearLayout layout;

	public HideAfterAnimationListener(android.widget.LinearLayout layout) {
		this.layout = layout;
	}

	@Override public final void onAnimationCancel(android.animation.Animator animation) {}

	@Override
	public final void onAnimationEnd(android.animation.Animator animation) {
		layout.setVisibility(android.view.View.GONE);
	}

	@Override public final void onAnimationRepeat(android.animation.Animator animation) {}
	@Override public final void onAnimationStart(android.animation.Animator animation) {}
}
