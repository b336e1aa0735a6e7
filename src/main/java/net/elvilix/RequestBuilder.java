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

    /**
     * Rejects a negative count, a null unit, more than Integer.MAX_VALUE ms, and a positive count
     * that truncates to 0 ms, e.g. 500 MICROSECONDS.
     */
    public static int checkTimeout(long j, TimeUnit timeUnit) {
        if (j < 0) {
            throw new IllegalArgumentException("timeout < 0");
        } else if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        } else {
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

    /**
     * Timeouts are passed on as milliseconds without going through checkTimeout.
     */
    public final TncManager build() {
        TncManager tncManager = new TncManager();
        ClientBuilder builder = new ClientBuilder();

        long j = this.connectTimeout;
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        builder.connectTimeout = j;
        builder.connectTimeUnit = milliseconds;

        long j2 = this.writeTimeout;
        builder.writeTimeout = j2;
        builder.writeTimeUnit = milliseconds;

        long j3 = this.readTimeout;
        builder.readTimeout = j3;
        builder.readTimeUnit = milliseconds;

        boolean z = this.followRedirects;
        ArrayList arrayList = builder.interceptors;
        // The TncInterceptor goes in ahead of user interceptors and is kept as stateListener so
        // initialize can hand it the command id.
        if (z) {
            TncInterceptor interceptor = new TncInterceptor();
            tncManager.stateListener = interceptor;
            arrayList.add(interceptor);
        }

        ArrayList arrayList2 = this.interceptors;

        // Every element must be a RequestInterceptor, or the cast throws ClassCastException.
        if (arrayList2 != null && arrayList2.size() > 0) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                arrayList.add((RequestInterceptor) arrayList2.get(i));
            }
        }

        tncManager.settings = builder.build();
        return tncManager;
    }
}
