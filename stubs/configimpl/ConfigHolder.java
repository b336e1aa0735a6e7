// Stand-in for ConfigHolder, the HMS AppGallery Connect instance built from its options (an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.)
package configimpl;

public class ConfigHolder extends appconfig.ConfigManager {
    public final configoptions.ServicesConfig config;

    public ConfigHolder(configoptions.ServicesConfig config) {
        this.config = config;
    }
}
