// Stand-in for security.Platform, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package security;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import security.*;

public class Platform {
    public void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) { }
    public String selectedProtocol(SSLSocket sslSocket) { return null; }
    public SSLContext newSslContext() throws NoSuchAlgorithmException { return null; }
    public SSLSocketFactory newSocketFactory(X509TrustManager trustManager) { return null; }
    public X509TrustManager systemTrustManager() { return null; }
}
