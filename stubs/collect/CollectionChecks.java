// Stand-in for a renamed Guava collection check, used by app/util2/SdkUtils.kt.
package collect;

public final class CollectionChecks {
    public static int checkNonnegative(int value, String name) {
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }
}
