/*
 * Animator listener that makes its layout visible at the end of the animation. It then posts
 * message 41 to the host handler three seconds (3000 ms) later.
 */
package app.quran.ui2;

/**
 * Animasyon bitince düzeni görünür yapar ve gecikmeli mesaj gönderir.
 */
public final class ShowAfterAnimationListener implements android.animation.Animator.AnimatorListener {
	public final KuranPageFragment host;
	public final android.widget.LinearLayout layout;

	public ShowAfterAnimationListener(KuranPageFragment host, android.widget.LinearLayout layout) {
		this.host = host;
		this.layout = layout;
	}

	@Override public final void onAnimationCancel(android.animation.Animator animation) {}

	@Override
	public final void onAnimationEnd(android.animation.Animator animation) {
		layout.setVisibility(android.view.View.VISIBLE);
		// The delay is counted from the end of the animation, so message 41 arrives three seconds
		// after the layout appears.
		host.handler.sendEmptyMessageDelayed(41, 3000L);
	}

	@Override public final void onAnimationRepeat(android.animation.Animator animation) {}
	@Override public final void onAnimationStart(android.animation.Animator animation) {}
}
