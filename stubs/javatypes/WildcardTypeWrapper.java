// Stand-in for WildcardTypeWrapper, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package javatypes;

public class WildcardTypeWrapper extends javatypes.ControllerHolder {
    public WildcardTypeWrapper() {}
    public WildcardTypeWrapper(java.lang.reflect.WildcardType a0) {}
}
