// Stand-in for TypeDescription, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package databind;

public class TypeDescription {
    public Class rawClass;
    public TypeDescription() {}
    public boolean isContainerType() { return false; }
    public boolean isReferenceType() { return false; }
    public boolean isTypeOrSubTypeOf(java.lang.Class a0) { return false; }
}
