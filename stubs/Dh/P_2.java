// Stand-in for the SignalR Java client (renamed by the shrinker; not served): a hub connection. It keeps the handlers by method name; no hub URL is
// configured in the app, so start fails and the connection stays DISCONNECTED, and send refuses while not connected.
package Dh;

import java.util.HashMap;
import java.util.Map;

public final class P_2 {
    public static final Object Q = new Object();
    public final O_2 P = new O_2();
    public final String url;
    public final Map<String, Object> handlers = new HashMap<>();

    public P_2(String url, Map<String, String> headers, r0_2 transport) {
        this.url = url;
    }

    public void B(String method, Object handler, Class<?>... argumentTypes) {
        handlers.put(method, handler);
    }

    public J2.B_2 M() {
        return new J2.B_2(() -> {
            if (url == null || url.isEmpty()) throw new IllegalStateException("No hub URL is configured.");
            throw new IllegalStateException("The hub at " + url + " can't be reached.");
        });
    }

    public void G(Object[] args) {
        P.D();
        try {
            if (P.D != S_2.CONNECTED) throw new RuntimeException("The 'send' method cannot be called if the connection is not active.");
        } finally {
            P.E();
        }
    }

    public void O(Object reason) {
        P.D();
        try {
            P.D = S_2.DISCONNECTED;
            P.connection = null;
        } finally {
            P.E();
        }
    }
}
