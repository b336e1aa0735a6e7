/*
 * Process-wide singleton holding one LoggerCore, created when the class is first initialized.
 */
package app.logging;

import app.log.substitute.LoggerCore;

/**
 * 持有 LoggerCore 实例的单例
 */
public final class LoggerContext {
    public static final LoggerContext INSTANCE = new LoggerContext();

    public final LoggerCore helper = new LoggerCore();
}
