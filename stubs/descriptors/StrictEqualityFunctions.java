// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): strict equality of containers.
package descriptors;

public final class StrictEqualityFunctions {
    public static final functions.EqualityFunction INSTANCE = (first, second) -> first == null ? second == null : first.equals(second);
}
