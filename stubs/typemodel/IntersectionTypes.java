// Stand-in for IntersectionTypes, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typemodel;

public class IntersectionTypes {
    public IntersectionTypes() {}
    public static typemodel.TypeNode create(typemodel.TypeNode a0, typemodel.TypeNode a1) { return null; }
}
