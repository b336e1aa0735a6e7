// Stand-in for PropertyAccessors, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmnames;

public class PropertyAccessors {
    public static functions.Condition INSTANCE;
    public PropertyAccessors() {}
}
