package app.config2;

import app.encoding.ObjectEncoder;

/**
 * Registers an encoder for a class.
 */
public interface ConfigBuilder {

    /**
     * Returns a builder, so several registrations can be chained in one expression.
     */
    ConfigBuilder register(Class<?> clazz, ObjectEncoder encoder);
}
