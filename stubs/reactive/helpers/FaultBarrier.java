// Stand-in for RxJava 2 ObjectHelper (renamed by the shrinker).
package reactive.helpers;

public final class FaultBarrier {
    public static Object requireNonNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
