/*
 * Converts between Date and text in several fixed patterns, building a new SimpleDateFormat on
 * each call. On a ParseException the parsers return the epoch, new Date(0), instead of throwing.
 * The formatters return an empty string if formatting fails, for example on a null Date.
 * parseAnyDate picks a parser by looking at the text.
 */
package app.landebex;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static Date parseDotDate(String value) {
        Date result = new Date(0);
        // No locale is given, so the default locale applies; 05.03.2021 parses as 5 March 2021.
        DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        try {
            return format.parse(value);
        } catch (ParseException ignored) {
            return result;
        }
    }

    public static Date parseIsoDate(String value) {
        Date result = new Date(0);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return format.parse(value);
        } catch (ParseException ignored) {
            return result;
        }
    }

    public static String formatDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        try {
            return format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String formatDotDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        try {
            return format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static Date parseDateTime(String value) {
        Date result = new Date(0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // DateFormat.parse(String) may stop before the end of the text, so a trailing part is
            // ignored: 2021-03-05 10:20:30.5 parses to 10:20:30.
            return format.parse(value);
        } catch (ParseException ignored) {
            // Second try with a time-zone field; if that fails too, result keeps the epoch value.
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.zz");
            try {
                result = format.parse(value);
            } catch (Exception ignored2) {
            }
            return result;
        }
    }

    public static Date parseDateTimeOrIso(String value) {
        if (value != null) {
            try {
                // Turns ISO text such as 2021-03-05T10:20:30 into 2021-03-05 10:20:30 for
                // parseDateTime; every T is replaced, not only the separator.
                value = value.replace("T", " ");
            } catch (Exception ignored) {
            }
        }
        return parseDateTime(value);
    }

    public static String formatIsoDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * With hour24 false the pattern hh gives 12-hour digits without an AM/PM marker, so 13:05
     * prints as 01:05.
     */
    public static String formatTime(Date date, boolean hour24) {
        SimpleDateFormat format;
        if (hour24)
            format = new SimpleDateFormat("HH:mm");
        else
            format = new SimpleDateFormat("hh:mm");
        try {
            return format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static Date parseAnyDate(String value) {
        // Values like "(millis+hhmm)" carry epoch milliseconds followed by a signed hhmm offset
        if (value.contains("(")) {
            try {
                // A '+' anywhere decides the sign, and '-' is looked for only when there is none.
                // If neither exists, signIndex is -1, substring throws and the catch returns the
                // epoch.
                int signIndex = value.indexOf("+");
                boolean positive = true;
                if (signIndex < 0) {
                    positive = false;
                    signIndex = value.indexOf("-");
                }

                long time = Long.parseLong(value.substring(value.indexOf("(") + 1, signIndex));
                Date result = new Date(time);

                // Worked example: (1000+0130) gives time 1000, offsetValue 130, hours 1, minutes
                // 30 and offset 5,400,000 ms, so the result is 5,401,000 ms after the epoch.
                int offsetValue = Integer.parseInt(value.substring(signIndex + 1, value.indexOf(")")));
                long hours = offsetValue / 100;
                long minutes = offsetValue - hours * 100;
                long offset = (hours * 60 * 60 * 1000) + (minutes * 60 * 1000);
                if (!positive) {
                    offset = -offset;
                }

                result.setTime(result.getTime() + offset);
                return result;
            } catch (Exception ex) {
                "Hata:".concat(value);
                return new Date(0);
            }
        } else if (value.contains("T")) {
            return parseDateTimeOrIso(value);
        } else {
            return parseDateTime(value);
        }
    }
}
