// Stand-in for PlayerEvent, the events the Pangle (ByteDance) ad SDK's feed-video overlay sends its video controller (renamed); only those the bundled code sends.
package app.overlay;

public enum PlayerEvent {
    PAUSE_VIDEO
}
