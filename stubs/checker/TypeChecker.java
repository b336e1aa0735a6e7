// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): KotlinTypeChecker.TypeConstructorEquality.
package checker;

public interface TypeChecker {
    boolean areEqualTypes(types.TypeConstructor first, types.TypeConstructor second);
}
