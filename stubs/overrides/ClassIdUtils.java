// Stand-in for ClassIdUtils, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package overrides;

public class ClassIdUtils {
    public ClassIdUtils() {}
    public static declarations.DeclarationDescriptor propertyIfAccessor(declarations.DeclarationDescriptor a0) { return null; }
    public static declarations.DeclarationDescriptor firstOverridden(declarations.DeclarationDescriptor a0, functions.Condition a1) { return null; }
}
