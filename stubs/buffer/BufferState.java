// Stand-in for BufferState, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package buffer;

public class BufferState {
    public int size;
    public BufferState() {}
    public void prepare() {}
}
