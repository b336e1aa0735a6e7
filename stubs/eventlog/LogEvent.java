// Stand-in for SLF4J SubstituteLoggingEvent (renamed by the shrinker): one recorded logging call.
package eventlog;

import app.log.substitute.SubstituteLogger;
import org.slf4j.event.Level;

public class LogEvent {
    public Level level;
    public String loggerName;
    public SubstituteLogger logger;
    public String message;
    public Object[] argArray;
    public Throwable throwable;
    public long timeStamp;
}
