// Stand-in for IntersectionType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class IntersectionType {
    public types.KotlinType singleSupertype;
    public java.util.LinkedHashSet supertypes;
    public IntersectionType() {}
}
