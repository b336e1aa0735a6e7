// Stand-in for app.io.OkioTimeout, Okio's timeout (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class OkioTimeout {
    public static final OkioTimeout DEFAULT = new OkioTimeout();
}
