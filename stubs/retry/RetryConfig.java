// Stand-in for RetryConfig, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package retry;

public class RetryConfig {
    public RetryConfig() {}
    public RetryConfig(int a0, int a1) {}
}
