// Stand-in for JvmPrimitive, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmtype;

public class JvmPrimitive {
    public JvmPrimitive() {}
}
