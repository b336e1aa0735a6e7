package app.io;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.Objects;

import app.landebex.DateUtils;

/**
 * The app's static string helpers under the names its callers use: parts joined in order
 * (a leading StringBuilder contributes what it holds), formatted numbers appended to a builder,
 * a linear interpolation, a time in a TextView and a text view's layout.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    // --- the parts joined in order ---

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb;
    }

    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concatPath(Object... parts) {
        return concat(parts);
    }

    public static String joinPath(Object... parts) {
        return concat(parts);
    }

    public static String appendLevel(Object... parts) {
        return concat(parts);
    }

    public static String appendAll(Object... parts) {
        return concat(parts);
    }

    public static String finish(Object... parts) {
        return concat(parts);
    }

    public static String concatWithClass(Object... parts) {
        return concat(parts);
    }

    public static StringBuilder startBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builderOf(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder toBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder concatBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder toBuilderWithSeparator(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder appendToStringBuilder(Object... parts) {
        return newBuilder(parts);
    }

    // --- String.format(format, args) + suffix appended to sb; the whole builder is returned ---

    public static String appendFormat(String format, Object[] args, StringBuilder sb, String suffix) {
        return sb.append(String.format(format, args)).append(suffix).toString();
    }

    public static String appendFormatted(String format, Object[] args, StringBuilder sb, String suffix) {
        return appendFormat(format, args, sb, suffix);
    }

    public static String formatAppend(String format, Object[] args, StringBuilder sb, String suffix) {
        return appendFormat(format, args, sb, suffix);
    }

    public static String formatAndAppend(String format, Object[] args, StringBuilder sb, String suffix) {
        return appendFormat(format, args, sb, suffix);
    }

    public static String format(String format, Object[] args, StringBuilder sb, String suffix) {
        return appendFormat(format, args, sb, suffix);
    }

    public static String appendFormatToString(String format, Object[] args, StringBuilder sb, String suffix) {
        return appendFormat(format, args, sb, suffix);
    }

    /** start + (end - start) * fraction; the last argument is the start again. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    // --- views ---

    /** Sets the layout size, the ellipsis and single-line mode of a text view. */
    public static void configureTextView(int width, int height, TextView view, TextUtils.TruncateAt truncateAt, boolean singleLine) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setEllipsize(truncateAt);
        view.setSingleLine(singleLine);
        if (truncateAt == TextUtils.TruncateAt.MARQUEE) view.setSelected(true);
    }

    public static void setTime(DateUtils formatter, Date date, boolean is24Hour, TextView view) {
        view.setText(DateUtils.formatTime(date, is24Hour));
    }

    // --- checks and logs ---

    public static <T> T check(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T checkElement(T value) {
        return check(value);
    }

    public static <T> T validate(T value) {
        return check(value);
    }

    /** Evaluates its argument for its side effects only. */
    public static void consume(Object value) {
    }

    public static void logWithValue(String message, long value, String tag) {
        Log.w(tag, message + value);
    }

    public static void logWithNumber(String message, long value, String tag) {
        logWithValue(message, value, tag);
    }
}
