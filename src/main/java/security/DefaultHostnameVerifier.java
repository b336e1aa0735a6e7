package security;

import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    /**
     * Single shared instance that systemTrustManager attaches to the trust manager.
     */
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();
}
