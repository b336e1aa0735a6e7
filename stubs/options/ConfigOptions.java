// Stand-in for ConfigOptions, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package options;

public class ConfigOptions {
    public Object input;
    public Object mode;
    public Object extras;
    public ConfigOptions() {}
}
