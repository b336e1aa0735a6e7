// Stand-in for FlexItem, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package layout;

public class FlexItem implements Cloneable {
    public boolean fixed;
    public float size;
    public float maxSize;
    public FlexItem() {}
    public Object clone() { try { return super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); } }
}
