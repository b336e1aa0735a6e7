// Stand-in for PagerTouchListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package loading;

public interface PagerTouchListener {
    default void invoke(Object a0) {}
}
