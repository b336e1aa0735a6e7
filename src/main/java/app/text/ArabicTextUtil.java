package app.text;

import java.lang.reflect.Method;

/** System build properties (ro.*) read through the platform's SystemProperties. */
public final class ArabicTextUtil {

    private ArabicTextUtil() {
    }

    /** The property's value, or defaultValue when it is unset or cannot be read. */
    public static String getProperty(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
