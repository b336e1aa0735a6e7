// Stand-in for ConfigReader, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.config;

public class ConfigReader {
    public ConfigReader() {}
    public static int getInt(int a0, String a1) { return a0; }
    public static String getString(String a0, String a1) { return a1; }
}
