// Stand-in for events.PlayerEvent, an ExoPlayer internal (bundled copy, renamed): a listener event; only the members the bundled code calls.
package events;

public interface PlayerEvent {
    void invoke(Object a0);
}
