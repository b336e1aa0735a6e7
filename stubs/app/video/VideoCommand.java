// Stand-in for VideoCommand, the command set of the Pangle SDK's video controller (renamed); the bundled code switches on it.
package app.video;

public enum VideoCommand {
    START_VIDEO, PAUSE_VIDEO, STOP_VIDEO
}
