package security;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    /**
     * Single shared instance that systemTrustManager attaches to the trust manager.
     */
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

    /**
     * Whether the server's own certificate (the first of the chain) names the host, as OkHttp's
     * verifier checks it (subject alternative names, one wildcard label). No chain, no match.
     */
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return certs != null && certs.length > 0 && OkHostnameVerifier.INSTANCE.verify(hostname, certs[0]);
    }
}
