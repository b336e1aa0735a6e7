// Stand-in for a renamed OM SDK argument check, used by app/util2/SdkUtils.kt.
package checks;

public final class ArgumentChecks {
    public static void checkNotNullOrEmpty(String value, String message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
    }
}
