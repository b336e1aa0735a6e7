// Stand-in for LogConfigEntry, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package eventlog;

public class LogConfigEntry {
    public String id;
    public String eventName;
    public String md5;
    public String packageName;
    public String packageId;
    public LogConfigEntry() {}
}
