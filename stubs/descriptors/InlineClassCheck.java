// Stand-in for InlineClassCheck, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package descriptors;

public class InlineClassCheck {
    public InlineClassCheck() {}
    public static boolean isValid(classifiers.ClassifierDescriptor a0) { return false; }
    public static boolean isInlineClass(declarations.ClassifierDescriptor a0) { return false; }
}
