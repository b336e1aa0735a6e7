// Stand-in for app.io.SocketTimeout, Okio's socket timeout (bundled copy, renamed): the socket it closes on a timeout; only the members the bundled code calls.
package app.io;

public class SocketTimeout extends OkioTimeout {
    public final java.net.Socket socket;
    public SocketTimeout(java.net.Socket socket) { this.socket = socket; }
}
