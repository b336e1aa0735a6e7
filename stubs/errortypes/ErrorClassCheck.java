// Stand-in for ErrorClassCheck, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package errortypes;

public class ErrorClassCheck {
    public ErrorClassCheck() {}
    public static boolean isError(declarations.ClassifierDescriptor a0) { return false; }
}
