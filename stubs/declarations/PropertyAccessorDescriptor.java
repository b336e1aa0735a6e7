// Stand-in for PropertyAccessorDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class PropertyAccessorDescriptor extends declarations.DeclarationDescriptor {
    public PropertyAccessorDescriptor() {}
}
