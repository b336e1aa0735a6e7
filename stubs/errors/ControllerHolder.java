// Stand-in for ControllerHolder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package errors;

public class ControllerHolder {
    public ControllerHolder() {}
}
