// Stand-in for JvmTypeFactory, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmtype;

public class JvmTypeFactory extends jvmtype.JvmTypeMapper {
    public static jvmtype.JvmTypeFactory INSTANCE = new jvmtype.JvmTypeFactory();
    public JvmTypeFactory() {}
    public static Object toDescriptor(jvmtype.PrimitiveKind a0) { return null; }
    public static Object createFromString(String a0) { return null; }
}
