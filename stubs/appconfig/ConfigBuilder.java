// Stand-in for ConfigBuilder, the HMS AppGallery Connect options builder (an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.) Nothing is set on it, so its parts stay null.
package appconfig;

public class ConfigBuilder {
    public Object configInput;
    public Object customConfig;
    public Object routePolicy;
}
