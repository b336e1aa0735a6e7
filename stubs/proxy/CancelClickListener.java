// Stand-in for CancelClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package proxy;

public class CancelClickListener {
    public CancelClickListener() {}
    public CancelClickListener(java.util.Map a0) {}
}
