// Stand-in for ClassContainer, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class ClassContainer extends declarations.DeclarationDescriptor {
    public ClassContainer() {}
}
