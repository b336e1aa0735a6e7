// Stand-in for SubstitutionFactory, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class SubstitutionFactory {
    public SubstitutionFactory() {}
    public Object create(types.TypeConstructor a0, java.util.List a1) { return null; }
}
