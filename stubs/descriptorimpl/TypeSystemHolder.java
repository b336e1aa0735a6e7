// Stand-in for TypeSystemHolder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package descriptorimpl;

public class TypeSystemHolder {
    public TypeSystemHolder() {}
    public types.TypeConstructor getTypeConstructor() { return null; }
}
