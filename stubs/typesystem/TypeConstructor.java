// Stand-in for TypeConstructor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public interface TypeConstructor {
    default classifiers.ClassifierDescriptor getDeclarationDescriptor() { return null; }
}
