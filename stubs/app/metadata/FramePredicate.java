// Stand-in for FramePredicate, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public interface FramePredicate {
    default boolean supportsFormat(int a0, int a1, int a2, int a3, int a4) { return false; }
}
