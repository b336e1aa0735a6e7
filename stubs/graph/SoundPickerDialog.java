// Stand-in for SoundPickerDialog, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package graph;

public interface SoundPickerDialog {
    default Object result() { return null; }
    default boolean beforeChildren(Object a0) { return true; }
    default void afterChildren(Object a0) {}
}
