// Stand-in for the per-thread RFC 3339 date format of protobuf's Timestamps helper, as the bundled
// reCAPTCHA client's copy names it: dates in UTC, to the second.
package app.network2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class C3_2 extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
