// Stand-in for unnamed.PlaylistManager, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package unnamed;

public class PlaylistManager {
}
