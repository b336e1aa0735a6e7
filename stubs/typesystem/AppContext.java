// Stand-in for AppContext, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public class AppContext {
    public AppContext() {}
    public static boolean isPrimitiveType(types.TypeConstructor a0) { return false; }
    public static builtins.PrimitiveTypeEnum getPrimitiveKind(types.TypeConstructor a0) { return null; }
    public static boolean isNullable(Object a0) { return false; }
    public static builtins.PrimitiveTypeEnum getUnsignedKind(types.TypeConstructor a0) { return null; }
    public static boolean isClassConstructor(types.TypeConstructor a0) { return false; }
    public static names.FqNameUnsafe getClassId(types.TypeConstructor a0) { return null; }
    public static boolean hasAnnotation(types.KotlinType a0, nullability.KnownAnnotations a1) { return false; }
}
