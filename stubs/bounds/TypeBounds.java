// Stand-in for TypeBounds, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package bounds;

public class TypeBounds {
    public TypeBounds() {}
    public static boolean upperOf(typemodel.TypeNode a0) { return false; }
}
