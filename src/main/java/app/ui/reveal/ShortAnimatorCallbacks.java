package app.ui.reveal;

/**
 * Interface for handling animation lifecycle events.
 *
 * <p>This callback interface allows components to respond to animation
 * start and end events.
 */
public interface ShortAnimatorCallbacks {

    /**
     * Called when animation sequence begins.
     */
    void onStart();

    /**
     * Called when animation sequence ends.
     */
    void onEnd();
}
