// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): the equality function of two containers (Function2).
package functions;

public interface EqualityFunction {
    Object invoke(declarations.ClassContainer first, declarations.ClassContainer second);
}
