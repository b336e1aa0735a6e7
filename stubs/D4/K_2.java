// Stand-in for the renamed Lottie gradient color parser, used by app/util4/MiscUtils.kt.
package D4;

import android.util.JsonReader;
import java.io.IOException;
import java.util.ArrayList;

public final class K_2 extends animparser.ValueParser {
    /** The number of color stops. */
    public int A;

    public K_2(int colorPoints, int unused) { this.A = colorPoints; }

    /** Color stops as [position, r, g, b] groups in 0..1. */
    public Object parse(JsonReader reader, float scale) throws IOException {
        ArrayList<Double> v = new ArrayList<>();
        boolean array = reader.peek() == android.util.JsonToken.BEGIN_ARRAY;
        if (array) reader.beginArray();
        while (reader.hasNext()) v.add(reader.nextDouble());
        if (array) reader.endArray();
        int n = A > 0 ? Math.min(A, v.size() / 4) : v.size() / 4;
        float[] positions = new float[n];
        int[] colors = new int[n];
        for (int i = 0; i < n; i++) {
            positions[i] = v.get(4 * i).floatValue();
            colors[i] = android.graphics.Color.rgb((int) (v.get(4 * i + 1) * 255), (int) (v.get(4 * i + 2) * 255), (int) (v.get(4 * i + 3) * 255));
        }
        return new Q6.M_2(positions, colors);
    }
}
