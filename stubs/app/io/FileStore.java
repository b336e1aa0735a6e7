// Stand-in for app.io.FileStore, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.io;

public class FileStore {
}
