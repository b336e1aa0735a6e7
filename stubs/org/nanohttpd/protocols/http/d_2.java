// Stand-in for NanoHTTPD's main class as the shrunk copy names it (d_2): its logger.
package org.nanohttpd.protocols.http;

public class d_2 {
    public static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("NanoHTTPD");
}
