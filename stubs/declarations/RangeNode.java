// Stand-in for RangeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class RangeNode extends declarations.ClassifierDescriptor {
    public RangeNode() {}
}
