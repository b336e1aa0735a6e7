// Stand-in for TypeSubstitutors, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeSubstitutors {
    public static types.SubstitutionFactory FACTORY;
    public TypeSubstitutors() {}
}
