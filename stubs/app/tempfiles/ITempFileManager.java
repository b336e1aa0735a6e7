// Stand-in for NanoHTTPD's ITempFileManager (renamed by the shrinker): the temp-file manager role.
package app.tempfiles;

public interface ITempFileManager {
}
