// Stand-in for JvmTypeMapper, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmtype;

public class JvmTypeMapper {
    public JvmTypeMapper() {}
}
