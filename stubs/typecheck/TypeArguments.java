// Stand-in for TypeArguments, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typecheck;

public class TypeArguments {
    public TypeArguments() {}
    public static void reportNull(int a0) {}
}
