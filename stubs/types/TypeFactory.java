// Stand-in for TypeFactory, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeFactory {
    public TypeFactory() {}
    public static Object simpleType(types.TypeFlags a0, types.TypeConstructor a1, java.util.List a2, boolean a3) { return null; }
}
