/*
 * Each group of aliases funnels into one body. The clock names return System.currentTimeMillis,
 * the string names reach builderOf through concat, the preference writers reach putInt, the time
 * setters reach setTime and the broadcast names reach send. Nothing is kept between calls, so they
 * may run in any order. The one shared thing is a caller's StringBuilder, which format, buildLabel
 * and readCount append to and leave changed.
 */
package time;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.landebex.DateUtils;
import broadcast.LocalBroadcast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

/**
 * The app's small static helpers for the clock, string keys, int preferences and local
 * broadcasts, under the names its callers use.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    // --- clock ---

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    // --- strings: the parts joined in order ---

    public static String concat(Object... parts) {
        // Each part goes through StringBuilder.append(Object), so a null part is written as "null"
        // and numbers in decimal. For example, concat("sehir", 2, "lat") gives "sehir2lat".
        return builderOf(parts).toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concatInt(Object... parts) {
        return concat(parts);
    }

    public static String concatWithInt(Object... parts) {
        return concat(parts);
    }

    public static String concatNumber(Object... parts) {
        return concat(parts);
    }

    public static String append(Object... parts) {
        return concat(parts);
    }

    public static String makeLink(Object... parts) {
        return concat(parts);
    }

    public static String indexedKey(Object... parts) {
        return concat(parts);
    }

    public static String itemKey(Object... parts) {
        return concat(parts);
    }

    public static String formatPrefix(Object... parts) {
        return concat(parts);
    }

    public static String formatName(Object... parts) {
        return concat(parts);
    }

    /** A builder holding the parts, for callers that append more. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // An empty parts array gives an empty builder, while a null array throws
        // NullPointerException here.
        for (Object part : parts) sb.append(part);
        return sb;
    }

    public static StringBuilder startBuilder(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder concat5(Object... parts) {
        return builderOf(parts);
    }

    /** prefix + (index + offset) + separator: the key of a neighbouring slot, e.g. "sehir2lat" → "sehir1lat". */
    public static String format(int index, int offset, StringBuilder prefix, String separator) {
        // The prefix builder is appended to in place and stays longer, so reusing it for a second
        // key would carry the first key's text. With prefix "sehir", index 3, offset 1 and
        // separator "lat" the result is "sehir4lat".
        return prefix.append(index + offset).append(separator).toString();
    }

    /** getString(first) + separator + getString(second), appended to sb. */
    public static String buildLabel(Context context, int first, StringBuilder sb, String separator, int second) {
        // Both ids go through Context.getString, which throws Resources.NotFoundException for an
        // unknown id. The text appended to sb stays in it after the call.
        return sb.append(context.getString(first)).append(separator).append(context.getString(second)).toString();
    }

    // --- int preferences; keys read as sb + index ---

    public static int readCount(StringBuilder key, int index, SharedPreferences prefs, int defaultValue) {
        // The index is appended to the caller's builder, so the builder is left longer after the
        // read. With key "count" and index 3 the preference "count3" is read, and defaultValue
        // comes back when that key is absent.
        return prefs.getInt(key.append(index).toString(), defaultValue);
    }

    public static int readInt(StringBuilder key, int index, SharedPreferences prefs, int defaultValue) {
        return readCount(key, index, prefs, defaultValue);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // getInt right after sees the new value, and no result or error is returned to the caller.
        prefs.edit().putInt(key, value).apply();
    }

    public static void saveInt(SharedPreferences prefs, String key, int value) {
        putInt(prefs, key, value);
    }

    public static void writeInt(SharedPreferences prefs, String key, int value) {
        putInt(prefs, key, value);
    }

    public static void setIntPref(SharedPreferences prefs, String key, int value) {
        putInt(prefs, key, value);
    }

    public static void putIntPref(SharedPreferences prefs, String key, int value) {
        putInt(prefs, key, value);
    }

    // --- times shown in a TextView ---

    public static void setTime(DateUtils formatter, Date date, boolean is24Hour, TextView view) {
        // The text comes from the static DateUtils.formatTime with the date and the 24-hour flag,
        // and it replaces whatever the view showed.
        view.setText(DateUtils.formatTime(date, is24Hour));
    }

    public static void setTimeText(DateUtils formatter, Date date, boolean is24Hour, TextView view) {
        setTime(formatter, date, is24Hour, view);
    }

    public static void showTime(DateUtils formatter, Date date, boolean is24Hour, TextView view) {
        setTime(formatter, date, is24Hour, view);
    }

    // --- local broadcasts of a bare action (to a LocalBroadcast or a LocalBroadcastManager) ---

    public static void send(String action, Object broadcaster) {
        // The intent carries only the action, with no extras or component, so receivers can match
        // on the action alone.
        Intent intent = new Intent(action);
        // Anything that is not a LocalBroadcast is cast to LocalBroadcastManager. Another type
        // throws ClassCastException, and null passes the cast but throws NullPointerException on
        // sendBroadcast.
        if (broadcaster instanceof LocalBroadcast) {
            ((LocalBroadcast) broadcaster).sendBroadcast(intent);
        } else {
            ((LocalBroadcastManager) broadcaster).sendBroadcast(intent);
        }
    }

    public static void sendAction(String action, Object broadcaster) {
        send(action, broadcaster);
    }

    public static void sendEvent(String action, Object broadcaster) {
        send(action, broadcaster);
    }

    public static void sendLocal(String action, Object broadcaster) {
        send(action, broadcaster);
    }

    public static void sendBroadcast(String action, Object broadcaster) {
        send(action, broadcaster);
    }

    public static void sendLocalBroadcast(String action, Object broadcaster) {
        send(action, broadcaster);
    }

    public static void sendBroadcastAction(String action, Object broadcaster) {
        send(action, broadcaster);
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        // optJSONArray returns null when the key is missing or its value is not an array, where
        // getJSONArray would throw.
        return object.optJSONArray(key);
    }
}
