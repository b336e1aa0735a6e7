// Stand-in for player.ResumePlaybackTask, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package player;

public interface ResumePlaybackTask {
    default void load() throws java.io.IOException {}
    default void cancelLoad() {}
}
