// Stand-in for app.io.SocketStreams, Okio's timed sink of a socket (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class SocketStreams {
    public final SocketTimeout timeout;
    public final BroadcastRegistry sink;
    public SocketStreams(SocketTimeout timeout, BroadcastRegistry sink) { this.timeout = timeout; this.sink = sink; }
}
