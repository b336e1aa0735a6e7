// Stand-in for common.NetworkConfig, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package common;

public class NetworkConfig {
}
