// Stand-in for TypeConstructor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeConstructor extends types.IntersectionType {
    public TypeConstructor() {}
    public final java.util.Collection supertypes = new java.util.ArrayList();
    public model.ClassifierDescriptor classifier;
    public java.util.Collection getSupertypes() { return supertypes; }
    public model.ClassifierDescriptor getClassifier() { return classifier; }
    public builtins.BuiltIns getBuiltIns() { return null; }
    public declarations.ClassifierDescriptor getDeclarationDescriptor() { return null; }
}
