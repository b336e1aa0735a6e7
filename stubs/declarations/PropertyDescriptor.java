// Stand-in for PropertyDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class PropertyDescriptor extends declarations.DeclarationDescriptor {
    public PropertyDescriptor() {}
}
