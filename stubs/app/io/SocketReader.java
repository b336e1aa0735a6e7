// Stand-in for app.io.SocketReader, Okio's timed source of a socket (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class SocketReader {
    public final SocketTimeout timeout;
    public final ResumePlaybackTask source;
    public SocketReader(SocketTimeout timeout, ResumePlaybackTask source) { this.timeout = timeout; this.source = source; }
}
