// Stand-in for logging.EventLogger, the EventBus library's logger (bundled copy, renamed); only the members the bundled code calls.
package logging;

public interface EventLogger {
    void log(java.util.logging.Level a0, String a1, Throwable a2);
    void log(java.util.logging.Level a0, String a1);
}
