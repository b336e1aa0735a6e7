// Stand-in for providers.DefaultHolder, Okio's root path (bundled copy, renamed); only the members the bundled code calls.
package providers;

public class DefaultHolder {
    public static final files.FileEntry DEFAULT_ENTRY = new files.FileEntry();
}
