// Stand-in for DeclarationDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class DeclarationDescriptor implements requests.ResultCallback2 {
    public declarations.SourceElement source;
    public DeclarationDescriptor() {}
    public declarations.SourceElement getSource() { return source; }
    public names.Name getName() { return null; }
    public declarations.ClassContainer getContainingDeclaration() { return null; }
}
