// Stand-in for ListenerEvent, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.media.util;

public interface ListenerEvent {
    default void invoke(Object a0) {}
}
