// Stand-in for ClassTypeWrapper, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package javatypes;

public class ClassTypeWrapper extends javatypes.ControllerHolder {
    public ClassTypeWrapper() {}
    public ClassTypeWrapper(java.lang.reflect.Type a0) {}
}
