// Stand-in for SLF4J NamedLoggerBase (renamed by the shrinker): a logger with a settable name.
package app.log.substitute;

import org.slf4j.Logger;

public abstract class NamedLogger implements Logger {
    public String name;

    public String getName() {
        return name;
    }
}
