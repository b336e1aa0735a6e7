// Stand-in for ClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package bindings;

public class ClickListener {
    public java.lang.reflect.Type[] types = new java.lang.reflect.Type[0];
    public ClickListener() {}
    public typeinfo.TypeDescription getBoundType(int a0) { return null; }
}
