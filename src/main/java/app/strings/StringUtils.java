package app.strings;

/** String checks of the JSON helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Not null and not blank. */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
