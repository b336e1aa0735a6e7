// Stand-in for ConsentResult, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.consent;

public class ConsentResult {
    public types.KotlinType upper;
    public ConsentConfig config;
    public ConsentState state;
    public FormLoaderState loaderState;
    public ConsentResult() {}
    public ConsentResult(ConsentConfig config, ConsentState state, FormLoaderState loaderState) {
        this.config = config;
        this.state = state;
        this.loaderState = loaderState;
    }
    public static app.consent.ConsentResult approximate(Object a0) { return new app.consent.ConsentResult(); }
}
