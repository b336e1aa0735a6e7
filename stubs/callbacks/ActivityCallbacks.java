// Stand-in for callbacks.ActivityCallbacks, a Pangle (ByteDance) ad SDK internal (renamed): activity lifecycle callbacks; only the members the bundled code calls.
package callbacks;

public interface ActivityCallbacks {
    default void onActivityCreated(android.app.Activity a0) {}
}
