// Stand-in for util.NetworkConfig, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package util;

public class NetworkConfig {
    public static final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
}
