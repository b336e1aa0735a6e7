package org.apache.commons.io;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's inflate and string-building helpers (own code under a library package name). */
public abstract class LayoutAndStringHelpers {

    /** Inflates layoutId with the parent's inflater. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** sb + value + suffix. */
    public static String concat(StringBuilder sb, long value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** A builder holding prefix + value + suffix, for callers that append more. */
    public static StringBuilder builderOf(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Appends the class's simple name and the separator. */
    public static void appendSimpleName(Class<?> clazz, StringBuilder sb, String separator) {
        sb.append(clazz.getSimpleName()).append(separator);
    }
}
