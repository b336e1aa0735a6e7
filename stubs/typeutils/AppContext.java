// Stand-in for AppContext, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeutils;

public class AppContext {
    public AppContext() {}
    public static classifiers.ClassDescriptor2 getDescriptor(typesystem.TypeConstructor a0) { return null; }
    public static typesystem.KotlinType getUnderlyingType(classifiers.ClassDescriptor2 a0) { return null; }
    public static boolean isNullable(flexible.TypeBase a0) { return false; }
    public static boolean isInlineClass(typesystem.TypeConstructor a0) { return false; }
    public static typesystem.SimpleType asSimpleType(flexible.TypeBase a0) { return null; }
    public static boolean isFlexibleNullable(flexible.FlexibleType a0) { return false; }
}
