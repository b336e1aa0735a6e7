// Stand-in for OmSdkContext, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package prefs;

public class OmSdkContext {
    public OmSdkContext() {}
    public OmSdkContext(String a0, String a1) {}
}
