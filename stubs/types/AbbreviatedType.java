// Stand-in for AbbreviatedType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class AbbreviatedType implements types.TypeNode {
    public types.SimpleType abbreviation;
    public types.SimpleType expanded;
    public AbbreviatedType() {}
}
