/*
 * Builds US-locale SimpleDateFormat patterns from a date style and a time style, and looks up
 * stored services by class in a map guarded by its own lock.
 */
package text.formats;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public final class DateFormatFactory {
    public final HashMap instances = new HashMap<>();

    public static void checkArgument(boolean expression) {
        if(!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both styles run from 0 to 3, as java.text.DateFormat runs from FULL to SHORT. The date style
     * is checked first, so (5, 9) reports 5. Example: (1, 3) yields "MMMM d, yyyy h:mm a". Time
     * styles 0 and 1 give the same pattern. Each call returns a new instance.
     */
    public static SimpleDateFormat createFormat(int dateFormat, int timeFormat) {
        StringBuilder formatBuilder = new StringBuilder();
        String dateFormatString;
        switch (dateFormat) {
            case 0:
                dateFormatString = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                dateFormatString = "MMMM d, yyyy";
                break;
            case 2:
                dateFormatString = "MMM d, yyyy";
                break;
            case 3:
                dateFormatString = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateFormat);
        }
        formatBuilder.append(dateFormatString).append(" ");
        String timeFormatString;
        switch (timeFormat) {
            case 0:
                timeFormatString = "h:mm:ss a z";
                break;
            case 1:
                timeFormatString = "h:mm:ss a z";
                break;
            case 2:
                timeFormatString = "h:mm:ss a";
                break;
            case 3:
                timeFormatString = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeFormat);
        }
        formatBuilder.append(timeFormatString);
        return new SimpleDateFormat(formatBuilder.toString(), Locale.US);
    }

    public final services.Service getService(Class cls) {
        Object obj;
        // Reads under the map's lock, so writers must lock instances too. A missing class gives
        // null, and a value that is not a Service fails the cast.
        synchronized (instances) {
            obj = instances.get(cls);
        }
        return (services.Service) obj;
    }
}
