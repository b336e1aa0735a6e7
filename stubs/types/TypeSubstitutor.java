// Stand-in for TypeSubstitutor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeSubstitutor {
    public TypeSubstitutor() {}
    public static types.TypeSubstitutor create(Object a0) { return new types.TypeSubstitutor(); }
    public types.KotlinType safeSubstitute(types.KotlinType a0, types.Variance a1) { return a0; }
}
