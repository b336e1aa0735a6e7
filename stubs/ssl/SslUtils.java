// Stand-in for a renamed HMS secure socket setup, used by app/util3/AppUtils.kt.
package ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class SslUtils {
    public static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /** The platform's default TLS socket factory. */
    public static SSLSocketFactory createSocketFactory(android.content.Context context) {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
