// Stand-in for ListenerSetEvent, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.media.util;

public interface ListenerSetEvent {
    default void invoke(Object a0) {}
}
