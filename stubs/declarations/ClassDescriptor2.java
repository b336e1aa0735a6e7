// Stand-in for ClassDescriptor2, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class ClassDescriptor2 extends declarations.ClassifierDescriptor {
    public ClassDescriptor2() {}
}
