// Stand-in for PlayerConfig, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.player;

public class PlayerConfig {
    public PlayerConfig() {}
}
