// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): reads a system property.
package sysprop;

public class PropertyReader {
    public static String get(String key, String defaultValue) {
        String value = System.getProperty(key);
        return value == null ? defaultValue : value;
    }
}
