/*
 * Connection settings for one client: package, session tag and scopes fixed by the constructor,
 * plus mutable connect and disconnect flags, context reference, pending result and last error.
 */
package hms.client;

import app.region.RegionDetector;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ClientConfig {
    public final List scopes;
    public final String clientPackage;
    public final String sessionTag;

    public boolean connecting;
    public boolean disconnecting;
    /**
     * Weak, so keeping the config does not keep the context alive.
     */
    public WeakReference contextRef;
    public RegionDetector pendingResult;
    public String lastError;

    public ClientConfig(String clientPackage, String sessionTag, List scopes) {
        this.clientPackage = clientPackage;
        this.scopes = scopes;
        this.sessionTag = sessionTag;
    }
}
