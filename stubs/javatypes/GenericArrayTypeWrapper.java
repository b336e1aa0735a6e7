// Stand-in for GenericArrayTypeWrapper, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package javatypes;

public class GenericArrayTypeWrapper extends javatypes.ControllerHolder {
    public GenericArrayTypeWrapper() {}
    public GenericArrayTypeWrapper(java.lang.reflect.Type a0) {}
}
