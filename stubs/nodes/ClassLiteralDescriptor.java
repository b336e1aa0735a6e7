// Stand-in for ClassLiteralDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class ClassLiteralDescriptor {
    public ClassLiteralDescriptor() {}
}
