/*
 * Receives log messages with a level and a cause, and attached image results.
 */
package api;

public interface LogSink {
    void log(int level, String message, Throwable cause);
    void attach(ImageResult data);
}
