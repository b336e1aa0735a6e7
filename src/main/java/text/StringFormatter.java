/*
 * Every method forwards its arguments unchanged to StringUtils2 and returns its result, so the
 * names are interchangeable. There are seven string methods, four joining a varargs array and
 * three appending a format with a suffix.
 */
package text;

import app.io.StringUtils2;

/** String building under the names the screens use (the work is StringUtils2's). */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String append(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String appendAll(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concat(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String appendSuffix(Object... parts) {
        return StringUtils2.concat(parts);
    }

    /**
     * The three format methods take the same four arguments in the same order. Whether sb is
     * changed, and how the suffix is placed, is decided by StringUtils2.appendFormat alone.
     */
    public static String appendFormatted(String format, Object[] args, StringBuilder sb, String suffix) {
        return StringUtils2.appendFormat(format, args, sb, suffix);
    }

    public static String joinFormatted(String format, Object[] args, StringBuilder sb, String suffix) {
        return StringUtils2.appendFormat(format, args, sb, suffix);
    }

    public static String formatWithSuffix(String format, Object[] args, StringBuilder sb, String suffix) {
        return StringUtils2.appendFormat(format, args, sb, suffix);
    }

    /** Takes a task result that needs nothing more. */
    public static void handleResult(Object result) {
        StringUtils2.consume(result);
    }
}
