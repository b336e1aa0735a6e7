// Stand-in for app.io.OkioLogger, Okio's logger (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class OkioLogger {
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("okio.Okio");
}
