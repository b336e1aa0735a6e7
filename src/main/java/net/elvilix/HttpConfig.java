/*
 * Holds one HTTP setup: enabled, timeout, host and path are fixed at construction, while cacheFile
 * and sink stay mutable and start unset.
 */
package net.elvilix;

import java.io.File;
import java.util.HashMap;

import httpclient.HttpSink;

public final class HttpConfig {
    public File cacheFile = null;
    public HttpSink sink;
    public final boolean enabled;
    public final int timeout;
    public final String host;
    public final String path;

    public HttpConfig(boolean enabled, int timeout, String host, HashMap hashMap, String path) {
        this.enabled = enabled;
        this.timeout = timeout;
        this.host = host;
        this.path = path;
    }
}
