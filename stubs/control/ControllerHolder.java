// Stand-in for ControllerHolder, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package control;

public interface ControllerHolder {
    default void reportIncompleteHierarchy(hierarchy.CityDetailFragment a0, java.util.ArrayList a1) {}
    default void reportCannotInferVisibility(callbacks.ResultCallback2 a0) {}
}
