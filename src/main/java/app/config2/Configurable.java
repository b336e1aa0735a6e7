package app.config2;

/**
 * Implemented by classes that configure a {@link ConfigBuilder}.
 */
public interface Configurable {

    /**
     * Called with the builder so the implementer can register its encoders.
     */
    void configure(ConfigBuilder config);
}
