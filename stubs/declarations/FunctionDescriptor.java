// Stand-in for FunctionDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class FunctionDescriptor extends declarations.DeclarationDescriptor {
    public FunctionDescriptor() {}
}
