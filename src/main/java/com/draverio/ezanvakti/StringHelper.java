/*
 * Static helpers that join values with StringBuilder, edit SharedPreferences, write to streams, or
 * log. Several append to a caller-supplied builder and return its whole contents, so earlier text
 * is included. Others perform one action and return a new builder seeded with a given string,
 * ready for the next piece. Many methods just forward to another helper: appendKey and build call
 * appendIntAndString; join, concat5 and appendToString call concat. The class is abstract and has
 * no instance members.
 */
package com.draverio.ezanvakti;

import android.content.SharedPreferences;
import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.text.StringUtil;

import org.apache.commons.compress.harmony.pack200.PackingUtils;

public abstract class StringHelper {

    /**
     * int addition wraps on overflow, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
     */
    public static int sumFour(int x1, int x2, int x3, int x4) {
        return x1 + x2 + x3 + x4;
    }

    /**
     * floorDiv rounds toward negative infinity. For example, parts -3, -2 and -2 sum to -7; -7
     * floorDiv 2 gives -4 (not -3), and offset 1 gives -3. A zero divisor throws
     * ArithmeticException.
     */
    public static int scaleDivideOffset(int first, int second, int third, int other, int offset) {
        return Math.floorDiv(first + second + third, other) + offset;
    }

    /**
     * Here / truncates toward zero, unlike the method above: 7*3=21, 21/4=5, then the offset is
     * added. The product can overflow before the division.
     */
    public static int scaleAndOffset(int scale, int muliplier, int divisor, int offset) {
        return (scale * muliplier) / divisor + offset;
    }

    /**
     * Counts back from the end, so index 1 gives the last element; index 0 or a value above size
     * throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int index) {
        return list.get(list.size() - index);
    }

    public static Object getFromStart(List list, int index) {
        return list.get(list.size() + index);
    }

    /**
     * Adds the item and hands back a fresh ReminderConfig for the next entry.
     */
    public static app.landebex.ReminderConfig addItem(ArrayList result, app.landebex.ReminderConfig item) {
        result.add(item);
        return new app.landebex.ReminderConfig();
    }

    /**
     * Forwards to addItem, so it also returns a new ReminderConfig.
     */
    public static app.landebex.ReminderConfig addAndCreate(ArrayList result, app.landebex.ReminderConfig item) {
        return addItem(result, item);
    }

    /**
     * A negative offset counts from the end: with size 5, offset -1 reads index 4.
     */
    public static Object getFromEndOffset(ArrayList list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * Mutates the caller's builder and returns its whole contents, including any text already in
     * it.
     */
    public static String appendFormattedDate(ReligiousDaysFragment.ReligiousDay day, SimpleDateFormat dateFormat, StringBuilder builder, String suffix) {
        builder.append(dateFormat.format(day.getDate()));
        builder.append(suffix);
        return builder.toString();
    }

    public static String formatThree(String part0, String part1, String part2) {
        return StringUtil.concat3(part0, part1, part2);
    }

    public static String formatFour(String part0, String part1, String part2, String part3) {
        return StringUtil.concat4(part0, part1, part2, part3);
    }

    public static String formatFive(String part0, String part1, String part2, String part3, String part4) {
        return StringUtil.concat5(part0, part1, part2, part3, part4);
    }

    /**
     * Throws ClassCastException for any argument, null included, so it never returns normally.
     */
    public static void throwCastError(Object value) {
        throw new ClassCastException();
    }

    /**
     * Passes only for null; any non-null value throws ClassCastException.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * A null exception message is appended as the text "null".
     */
    public static String appendErrorMessage(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * The long is appended in decimal: "id" and 42 give "id42".
     */
    public static String concatLong(String base, long value) {
        return new StringBuilder(base).append(value).toString();
    }

    /**
     * The order is prefix, suffix, then the char: "a", "b" and 'c' give "abc".
     */
    public static String concatWithChar(String prefix, String suffix, char ch) {
        return new StringBuilder(prefix).append(suffix).append(ch).toString();
    }

    /**
     * String.format uses the default locale; the resource string is then appended after the
     * formatted text.
     */
    public static String appendFormatted(String format, Object[] args, StringBuilder builder, SettingsFragment fragment, int resId) {
        builder.append(String.format(format, args));
        builder.append(fragment.getString(resId));
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value2, String typeTwo) {
        builder.append(value2);
        builder.append(typeTwo);
        return builder.toString();
    }

    /**
     * Only stages the int on the editor; the caller must apply or commit it.
     */
    public static StringBuilder putIntAndReset(SharedPreferences.Editor editor, String key, int value2, String typeTwo) {
        editor.putInt(key, value2);
        return new StringBuilder(typeTwo);
    }

    /**
     * An IOException from write propagates, and the new builder is created only after a successful
     * write.
     */
    public static StringBuilder writeBytesAndReset(OutputStream outputStream, byte[] data, String builderArg) throws IOException {
        outputStream.write(data);
        return new StringBuilder(builderArg);
    }

    public static StringBuilder concatThree(String start, String middle, String end) {
        return new StringBuilder(start).append(middle).append(end);
    }

    /**
     * The removed key is the builder's text plus the number plus the suffix, so "alarm_", 3 and
     * "_on" give "alarm_3_on". The removal stays pending until the editor is applied.
     */
    public static StringBuilder removeKeyAndReset(StringBuilder builder, int numberToRemove, String suffix, SharedPreferences.Editor editor, String next) {
        builder.append(numberToRemove);
        builder.append(suffix);
        editor.remove(builder.toString());
        return new StringBuilder(next);
    }

    /**
     * Color.rgb packs the components into an opaque ARGB int; each component is expected in the
     * range 0–255.
     */
    public static void putColor(int r, int g, int b, HashMap colorsHashMap, String name) {
        colorsHashMap.put(name, Color.rgb(r, g, b));
    }

    /**
     * apply saves asynchronously, so the call returns before the value reaches disk.
     */
    public static void putBooleanApply(SharedPreferences colorPref, String item, boolean set) {
        colorPref.edit().putBoolean(item, set).apply();
    }

    /**
     * The log tag is tag followed by count: "Sync" and 2 give "Sync2".
     */
    public static void logConcat(String tag, int count, String message) {
        android.util.Log.d(new StringBuilder(tag).append(count).toString(), message);
    }

    public static void logAppended(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        PackingUtils.log(builder.toString());
    }

    public static void appendFour(StringBuilder builder, int v1, String tag1, int v2, String tag2) {
        builder.append(v1);
        builder.append(tag1);
        builder.append(v2);
        builder.append(tag2);
    }

    public static void logListSize(List list, StringBuilder builder, String tag) {
        builder.append(list.size());
        builder.append(tag);
        PackingUtils.log(builder.toString());
    }

    /**
     * Checks a key composed as name, then mode, then key: "city", 0 and "_name" give "city0_name".
     */
    public static boolean containsKey(String prefsName, int prefsMode, String prefsKey, SharedPreferences settings) {
        return settings.contains(new StringBuilder(prefsName).append(prefsMode).append(prefsKey).toString());
    }

    public static void logAppendFour(StringBuilder builder, int typeCode, String currentNodeName, int value, String originalString) {
        builder.append(typeCode);
        builder.append(currentNodeName);
        builder.append(value);
        builder.append(originalString);
        PackingUtils.log(builder.toString());
    }

    public static String appendKey(StringBuilder builder, int value, String suffix) {
        return appendIntAndString(builder, value, suffix);
    }

    public static String build(StringBuilder builder, int value, String suffix) {
        return appendIntAndString(builder, value, suffix);
    }

    public static void appendValues(StringBuilder builder, int v1, String tag1, int v2, String tag2) {
        appendFour(builder, v1, tag1, v2, tag2);
    }

    /** The parts joined in order. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concat5(Object... parts) {
        return concat(parts);
    }

    public static String appendToString(Object... parts) {
        return concat(parts);
    }

    /**
     * Forwards to concatLong; nullableFromDecimal below does the same.
     */
    public static String withNumber(String base, long value) {
        return concatLong(base, value);
    }

    public static String nullableFromDecimal(String base, long value) {
        return concatLong(base, value);
    }
}
