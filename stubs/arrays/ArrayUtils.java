// Stand-in for ArrayUtils (a float helper of the bundled sensor code), an internal of the bundled ad SDKs (renamed; used by app/quran/proto/ValueUtils.kt).
package arrays;

public final class ArrayUtils {
    /** Moves base toward target by alpha of the gap between target and current: base + alpha * (target - current). */
    public static float mix(float target, float current, float alpha, float base) {
        return base + alpha * (target - current);
    }
}
