// Stand-in for TypeResolver, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeResolver {
    public TypeResolver() {}
    public typeinfo.TypeDescription resolve(java.lang.reflect.Type a0) { return null; }
}
