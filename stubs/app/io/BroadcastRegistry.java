// Stand-in for app.io.BroadcastRegistry, Okio's output stream sink (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class BroadcastRegistry {
    public final java.io.OutputStream output;
    public final OkioTimeout timeout;
    public BroadcastRegistry(java.io.OutputStream output, OkioTimeout timeout) { this.output = output; this.timeout = timeout; }
}
