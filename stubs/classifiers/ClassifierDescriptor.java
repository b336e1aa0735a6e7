// Stand-in for ClassifierDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package classifiers;

public class ClassifierDescriptor {
    public ClassifierDescriptor() {}
}
