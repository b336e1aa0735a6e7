package app.ui.reveal;

/**
 * Complete animation callback interface.
 *
 * <p>Receives all lifecycle events of an animation.
 */
public interface FullAnimatorCallbacks {

    /**
     * Called when animation is cancelled.
     */
    void onCancel();

    /**
     * Called when animation sequence ends.
     */
    void onEnd();

    /**
     * Called if the animation is configured to repeat.
     */
    void onRepeat();

    /**
     * Called when animation sequence begins.
     */
    void onStart();
}
