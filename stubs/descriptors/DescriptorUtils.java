// Stand-in for DescriptorUtils, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package descriptors;

public class DescriptorUtils {
    /** The descriptor-kind mask for classifiers. */
    public static final int FLAGS = 1;
    public DescriptorUtils() {}
    /** A supertype is relevant when it is the type the context is about. */
    public static boolean isRelevant(types.KotlinType type, resolve.OverrideContext context) { return context != null && context.type == type; }
    public static boolean isHidden(declarations.DeclarationDescriptor d) { return false; }
    public static declarations.ClassDescriptor getSuperClassDescriptor(declarations.ClassDescriptor a0) { return null; }
}
