// Stand-in for ClassRegistry, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmnames;

public class ClassRegistry {
    public static int ID;
    public ClassRegistry() {}
}
