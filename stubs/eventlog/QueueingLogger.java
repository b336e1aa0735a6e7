// Stand-in for SLF4J EventRecordingLogger (renamed by the shrinker): records every call as a LogEvent in the shared queue.
package eventlog;

import app.log.substitute.SubstituteLogger;
import java.util.Queue;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;

public class QueueingLogger extends LegacyAbstractLogger {
    public SubstituteLogger logger;
    public String name;
    public Queue eventQueue;

    public String getName() { return name; }
    public boolean isTraceEnabled() { return true; }
    public boolean isDebugEnabled() { return true; }
    public boolean isInfoEnabled() { return true; }
    public boolean isWarnEnabled() { return true; }
    public boolean isErrorEnabled() { return true; }
    protected String getFullyQualifiedCallerName() { return null; }

    /**
     * This stub drops the marker and thread name, which SLF4J's EventRecordingLogger stores on
     * each event.
     */
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String msg, Object[] arguments, Throwable throwable) {
        LogEvent event = new LogEvent();
        event.timeStamp = System.currentTimeMillis();
        event.level = level;
        event.logger = logger;
        event.loggerName = name;
        event.message = msg;
        event.argArray = arguments;
        event.throwable = throwable;
        eventQueue.add(event);
    }
}
