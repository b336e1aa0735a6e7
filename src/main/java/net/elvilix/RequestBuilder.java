/*
 * Collects client options, then turns them into a TncManager. The options are three millisecond
 * timeouts (10000 by default), a redirect flag and a list of extra interceptors. build() copies
 * the timeouts into a ClientBuilder, adds a TncInterceptor when followRedirects is true and wires
 * it as the manager's stateListener, then adds the caller's interceptors in their list order. It
 * stores the built NetClient in the manager's settings. checkTimeout is a standalone validator
 * that build() does not call.
 */
package net.elvilix;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import httpclient.ClientBuilder;
import httpclient.RequestInterceptor;
import tnc.TncInterceptor;

public final class RequestBuilder {
    public boolean followRedirects = true;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;
    public final ArrayList interceptors = new ArrayList();

    public static int checkTimeout(long j, TimeUnit timeUnit) {
        if (j < 0) {
            throw new IllegalArgumentException("timeout < 0");
        } else if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        } else {
            // The value is converted first so the upper bound is checked in milliseconds, since
            // the result is returned as an int.
            long millis = timeUnit.toMillis(j);
            if (millis > 2147483647L) {
                throw new IllegalArgumentException("timeout too large.");
            } else if (millis != 0 || j <= 0) {
                return (int) millis;
            } else {
                throw new IllegalArgumentException("timeout too small.");
            }
        }
    }

    public final TncManager build() {
        TncManager tncManager = new TncManager();
        ClientBuilder builder = new ClientBuilder();

        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        builder.connectTimeout = this.connectTimeout;
        builder.connectTimeUnit = milliseconds;

        builder.writeTimeout = this.writeTimeout;
        builder.writeTimeUnit = milliseconds;

        builder.readTimeout = this.readTimeout;
        builder.readTimeUnit = milliseconds;

        ArrayList clientInterceptors = builder.interceptors;
        // When this branch runs, the TncInterceptor is added ahead of every user interceptor. When
        // it does not, stateListener stays null.
        if (this.followRedirects) {
            TncInterceptor interceptor = new TncInterceptor();
            tncManager.stateListener = interceptor;
            clientInterceptors.add(interceptor);
        }

        ArrayList userInterceptors = this.interceptors;

        if (userInterceptors != null && userInterceptors.size() > 0) {
            int size = userInterceptors.size();
            for (int i = 0; i < size; i++) {
                // Every list element must be a RequestInterceptor, or this cast throws
                // ClassCastException.
                clientInterceptors.add((RequestInterceptor) userInterceptors.get(i));
            }
        }

        tncManager.settings = builder.build();
        return tncManager;
    }
}
