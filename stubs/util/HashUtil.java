// Stand-in for a shrunk hash helper of the Lottie copy: folds a string's hash into a running hash.
package util;

public final class HashUtil {
    public static int combine(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
