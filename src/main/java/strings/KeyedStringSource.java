package strings;

/**
 * Interface for a source of keyed strings.
 */
public interface KeyedStringSource {
    /**
     * Retrieves the string associated with the given key from the source.
     *
     * @param key The key used to look up the string.
     * @param fallback The second string argument.
     * @return The string associated with the given key.
     */

    String getString(String key, String fallback);

}
