// Stand-in for the auto-start permission helper library (AutoStarter, renamed by the shrinker; not served); nothing calls a member.
package app.autostart;

public class AutoStartHelper {
}
