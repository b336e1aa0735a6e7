// Stand-in for FunctionAccessors, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmnames;

public class FunctionAccessors {
    public static functions.Condition INSTANCE;
    public FunctionAccessors() {}
}
