/*
 * An interface field is implicitly static and final, so one AppRuntime instance is shared.
 */
package media.metadata;

import app.report2.AppRuntime;

/**
 * Defines defaults.
 */
public interface Defaults {
    AppRuntime defaultLoader = new AppRuntime();
}
