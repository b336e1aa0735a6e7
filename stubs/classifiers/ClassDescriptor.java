// Stand-in for ClassDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package classifiers;

public class ClassDescriptor extends classifiers.ClassifierDescriptor {
    public ClassDescriptor() {}
}
