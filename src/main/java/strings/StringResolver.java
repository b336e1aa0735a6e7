package strings;

/**
 * Resolves a string for a string key.
 */
public interface StringResolver {
    /**
     * Resolves a string based on the provided string key.
     *
     * @param key The string key to resolve.
     * @return The resolved string.
     */
    String resolve(String key);
}
