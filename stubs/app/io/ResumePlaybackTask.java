// Stand-in for app.io.ResumePlaybackTask, Okio's input stream source (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class ResumePlaybackTask {
    public final java.io.InputStream input;
    public final OkioTimeout timeout;
    public ResumePlaybackTask(java.io.InputStream input, OkioTimeout timeout) { this.input = input; this.timeout = timeout; }
}
