// Stand-in for app.io.ClickListener3, Okio's timeout (bundled copy, renamed); only the members the bundled code calls.
package app.io;

public class ClickListener3 {
    public static final ClickListener3 DEFAULT = new ClickListener3();
}
