// Stand-in for ClassDescriptor2, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class ClassDescriptor2 {
    public ClassDescriptor2() {}
}
