// Stand-in for ModeChangeListener, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package callbacks;

public interface ModeChangeListener {
    default void onModeChanged() {}
}
