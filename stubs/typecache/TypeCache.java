// Stand-in for TypeCache, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typecache;

public class TypeCache {
    public static typecache.TypeCache instance = new typecache.TypeCache();
    public static typecache.TypeCache INSTANCE = new typecache.TypeCache();
    public TypeCache() {}
    public typesystem.TypeConstructor typeConstructor(Object a0) { return null; }
    public flexible.TypeBase toNullable(Object a0) { return null; }
    public types.TypeConstructor getTypeConstructor(types.KotlinType a0) { return null; }
}
