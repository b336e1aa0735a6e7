// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): BufferRecycler — C releases a byte buffer for reuse.
package ea;

public class B_2 {
    public final byte[][] byteBuffers = new byte[4][];

    public void C(int index, byte[] buffer) {
        byteBuffers[index] = buffer;
    }
}
