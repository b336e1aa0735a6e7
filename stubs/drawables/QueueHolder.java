// Stand-in for QueueHolder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package drawables;

public class QueueHolder implements drawables.ClickListener3 {
    public java.util.Queue queue = new java.util.ArrayDeque();
    public QueueHolder() {}
}
