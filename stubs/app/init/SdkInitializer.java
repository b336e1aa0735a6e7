// Stand-in for SdkInitializer, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.init;

public interface SdkInitializer {
}
