// Stand-in for PrimitiveKind, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmtype;

public class PrimitiveKind {
    public static jvmtype.JvmPrimitive BOOLEAN;
    public static jvmtype.JvmPrimitive CHAR;
    public static jvmtype.JvmPrimitive BYTE;
    public static jvmtype.JvmPrimitive SHORT;
    public static jvmtype.JvmPrimitive INT;
    public static jvmtype.JvmPrimitive FLOAT;
    public static jvmtype.JvmPrimitive LONG;
    public static jvmtype.JvmPrimitive DOUBLE;
    public PrimitiveKind() {}
}
