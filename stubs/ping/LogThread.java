// Stand-in for LogThread, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package ping;

public class LogThread {
    public LogThread() {}
    public LogThread(String a0) {}
    public Object start() { return null; }
}
