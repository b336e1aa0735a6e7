// Stand-in for SLF4J NOPLogger holder (renamed by the shrinker): the served no-operation logger.
package app.log.substitute;

import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

public final class NopLoggerHolder {
    public static final Logger LOGGER = NOPLogger.NOP_LOGGER;
}
