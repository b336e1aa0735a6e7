// Stand-in for AppBarOffsetListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.playback;

public interface AppBarOffsetListener {
}
