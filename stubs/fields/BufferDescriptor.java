// Stand-in for BufferDescriptor, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package fields;

public class BufferDescriptor {
    public BufferDescriptor() {}
    public Object getDescriptor() { return null; }
}
