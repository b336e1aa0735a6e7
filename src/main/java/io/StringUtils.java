package io;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Date;

import app.io.StringUtils2;
import app.landebex.DateUtils;

/** Text view helpers under the names the masjid screens use (the work is StringUtils2's). */
public final class StringUtils {

    private StringUtils() {
    }

    public static void setupLabel(int width, int height, TextView view, TextUtils.TruncateAt truncateAt, boolean singleLine) {
        StringUtils2.configureTextView(width, height, view, truncateAt, singleLine);
    }

    public static void setTimeText(DateUtils formatter, Date date, boolean is24Hour, TextView view) {
        StringUtils2.setTime(formatter, date, is24Hour, view);
    }
}
