// Stand-in for ErrorClassCheck, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeerrors;

public class ErrorClassCheck {
    public ErrorClassCheck() {}
    public static typemodel.TypeNode create(Object a0, String a1) { return null; }
}
