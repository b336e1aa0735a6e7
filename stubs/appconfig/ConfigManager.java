// Stand-in for ConfigManager, the HMS AppGallery Connect instance (an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.) getInstance is the last one built, null before any.
package appconfig;

public abstract class ConfigManager {
    private static volatile ConfigManager instance;

    public static ConfigManager getInstance() { return instance; }

    public static ConfigManager buildInstance(configoptions.ServicesConfig config) {
        ConfigManager manager = new configimpl.ConfigHolder(config);
        instance = manager;
        return manager;
    }
}
