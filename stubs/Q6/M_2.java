// Stand-in for a renamed Lottie gradient color, used by app/util4/MiscUtils.kt.
package Q6;

public class M_2 extends animation.value.KeyframeValue {
    /** Stop positions, ascending. */
    public final float[] B;
    public final int[] C;

    public M_2(float[] positions, int[] colors) {
        this.B = positions;
        this.C = colors;
    }

    /** The same gradient with stops at the given positions; each takes the color of the last stop at or before it. */
    public M_2 A(float[] positions) {
        int[] colors = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            int j = 0;
            while (j + 1 < B.length && B[j + 1] <= positions[i]) j++;
            colors[i] = C.length == 0 ? 0 : C[j];
        }
        return new M_2(positions, colors);
    }
}
