// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): ByteArrayBuilder — A is its recycler, B its current block, P is toByteArray.
package ea;

public class D_2 extends java.io.ByteArrayOutputStream {
    public B_2 A;
    public byte[] B = new byte[0];

    public D_2(B_2 recycler) {
        this.A = recycler;
    }

    public byte[] P() {
        return toByteArray();
    }
}
