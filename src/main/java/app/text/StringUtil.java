/*
 * Static helpers that join strings, fill a set and compute a time difference; most are thin
 * wrappers over + or StringBuilder.
 */
package app.text;

import time.TimeUtil;

import java.util.Date;
import java.util.HashSet;

public abstract class StringUtil {

    /**
     * Subtracts the current time from the argument, so a time 5000 ms ahead gives about 5000 and a
     * past time gives a negative value.
     */
    public static long millisUntil(long now) {
        return now - new Date().getTime();
    }

    public static String formatAt(int index, int padding, String prefix, String separator) {
        return TimeUtil.format(index, padding, new StringBuilder(prefix), separator);
    }

    /**
     * The Class is joined through its toString, which prefixes the name with "class " or
     * "interface ".
     */
    public static String concatWithClass(Class clazz, String prefix, String suffix) {
        return prefix + clazz + suffix;
    }

    public static String concatWithLong(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return concat3(a, b, c);
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder buildConcat5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * The set ignores duplicates, so it grows by at most four.
     */
    public static void addAllStrings(HashSet<String> target, String a, String b, String c, String d) {
        target.add(a);
        target.add(b);
        target.add(c);
        target.add(d);
    }
}
