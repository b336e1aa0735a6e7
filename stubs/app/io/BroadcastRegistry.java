// Stand-in for app.io.BroadcastRegistry, Okio's output stream sink (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class BroadcastRegistry {
    public final java.io.OutputStream output;
    public final ClickListener3 timeout;
    public BroadcastRegistry(java.io.OutputStream output, ClickListener3 timeout) { this.output = output; this.timeout = timeout; }
}
