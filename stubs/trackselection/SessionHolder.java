// Stand-in for trackselection.SessionHolder, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package trackselection;

public class SessionHolder {
}
