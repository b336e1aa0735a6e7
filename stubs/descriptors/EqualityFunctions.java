// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): the default equality of OverridingUtil: no two containers are taken as equal.
package descriptors;

public final class EqualityFunctions {
    public static final functions.EqualityFunction DEFAULT = (first, second) -> Boolean.FALSE;
}
