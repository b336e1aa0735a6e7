// Stand-in for providers.DatabaseProvider, Okio's path separators (bundled copy, renamed); only the members the bundled code calls.
package providers;

public class DatabaseProvider {
    public static final files.CodeMap primary = new files.CodeMap(new byte[]{'/'});
    public static final files.CodeMap secondary = new files.CodeMap(new byte[]{'\\'});
}
