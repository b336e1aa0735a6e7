// Stand-in for ClassDescriptor2, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package classifiers;

public class ClassDescriptor2 extends classifiers.ClassifierDescriptor {
    public ClassDescriptor2() {}
}
