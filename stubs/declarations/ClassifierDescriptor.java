// Stand-in for ClassifierDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class ClassifierDescriptor extends declarations.ClassContainer {
    public types.TypeConstructor typeConstructor;
    public ClassifierDescriptor() {}
    public types.TypeConstructor getTypeConstructor() { return typeConstructor; }
}
