// Stand-in for TypeCache, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typecheck;

public class TypeCache {
    public TypeCache() {}
    public boolean sameConstructors(types.TypeConstructor a0, types.TypeConstructor a1) { return false; }
}
