// Stand-in for RetryStrategy, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package retry;

public class RetryStrategy {
    public boolean enabled;
    public retry.RetryConfig defaultConfig;
    public java.util.HashMap adIdConfigs = new java.util.HashMap();
    public RetryStrategy() {}
}
