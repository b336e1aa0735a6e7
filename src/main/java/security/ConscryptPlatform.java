/*
 * Runs TLS through a Conscrypt provider. The static probe decides whether Conscrypt can be used,
 * contexts and socket factories are built on this instance's provider, ALPN is set and read on
 * Conscrypt sockets, and the default trust manager gets DefaultHostnameVerifier attached. Sockets
 * from other providers are left unconfigured, and their selected protocol reads as null.
 */
package security;

import app.ads2.AdsRuntime;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform extends Platform {
    /**
     * Computed once at class load. Loading the Version class without initialising it probes for
     * the library, so its absence ends in a caught error and false; both Conscrypt.isAvailable and
     * ConscryptDetector.isSupported must also be true.
     */
    public static final boolean CONSCRYPT_AVAILABLE;

    static {
        boolean available = false;
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptDetector.class.getClassLoader());
            if (Conscrypt.isAvailable() && ConscryptDetector.isSupported()) {
                available = true;
            }
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }
        CONSCRYPT_AVAILABLE = available;
    }

    /**
     * Each instance creates its own provider, which newSslContext uses.
     */
    public final Provider provider = Conscrypt.newProvider();

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        if (Conscrypt.isConscrypt(sslSocket)) {
            // Enables session tickets and passes the names from AdsRuntime.protocolNames as the
            // ALPN list.
            Conscrypt.setUseSessionTickets(sslSocket, true);
            Conscrypt.setApplicationProtocols(sslSocket, 
                (String[]) AdsRuntime.protocolNames(protocols).toArray(new String[0]));
        }
    }

    @Override
    public final String selectedProtocol(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket) ? Conscrypt.getApplicationProtocol(sslSocket) : null;
    }

    @Override
    public final SSLContext newSslContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS", provider);
    }

    @Override
    public final SSLSocketFactory newSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext context = newSslContext();
            // Null key managers and null randomness leave those to the provider's defaults; the
            // given trust manager alone decides trust.
            context.init(null, new TrustManager[] { trustManager }, null);
            return context.getSocketFactory();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final X509TrustManager systemTrustManager() {
        try {
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory factory = TrustManagerFactory.getInstance(algorithm);
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Exactly one X509TrustManager is required; any other result fails with the array's
            // contents in the message.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Unexpected default trust managers: ");
                sb.append(Arrays.toString(trustManagers));
                throw new IllegalStateException(sb.toString());
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            // Conscrypt then checks hostnames with DefaultHostnameVerifier for connections using
            // this trust manager.
            Conscrypt.setHostnameVerifier(trustManager, DefaultHostnameVerifier.INSTANCE);
            return trustManager;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type lets callers write throw
        // rethrowUnchecked(e) so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
