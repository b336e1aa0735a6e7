// Stand-in for ConfigStore, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package report;

public class ConfigStore {
    public static java.util.Map configs = new java.util.HashMap();
    public ConfigStore() {}
    public static report.ConfigStore getInstance() { return new report.ConfigStore(); }
}
