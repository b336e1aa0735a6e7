// Stand-in for http.StreamConnection, a Pangle (ByteDance) ad SDK internal (renamed): an opened HTTP connection; only the members the bundled code calls.
package http;

public class StreamConnection {
    public final java.net.HttpURLConnection connection;
    public StreamConnection(java.net.HttpURLConnection connection) { this.connection = connection; }
}
