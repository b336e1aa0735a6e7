// Stand-in for ControllerHolder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package javatypes;

public class ControllerHolder {
    public ControllerHolder() {}
}
