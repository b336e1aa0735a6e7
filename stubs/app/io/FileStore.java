// Stand-in for app.io.FileStore, a Pangle (ByteDance) ad SDK internal (renamed): the report settings, with the app id they were made for; only the members the bundled code calls.
package app.io;

public class FileStore {
    public String appId;
}
