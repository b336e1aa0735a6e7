/*
 * Holds one alarm's settings: coordinates, an offset, text fields, a calculation method set by
 * configure, and an optional list of IntPair entries. Both lookups scan pairs front to back and
 * stop at the first matching key, so with duplicate keys the earliest pair wins.
 */
package app.landebex;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;

import v4.CalcMethod;

import java.util.ArrayList;

public final class AlarmConfig {
    public String launcher;
    public String code;
    public String name;
    public CalcMethod adConfig;
    public int offset;
    public double latitude;
    public double longitude;
    public String description;
    public String label;

    public ArrayList pairs = null;

    public final void configure(int code, String label) {
        this.label = label;
        this.adConfig = new CalculationMethods(false).forCountry(code, label);
    }

    /**
     * Gives 0 for a null list or a missing key, the same result as a stored 0.
     */
    public final int getValueFor(int key) {
        if (pairs != null) {
            int size = pairs.size();
            for (int i = 0; i < size; i++) {
                IntPair pair = (IntPair) pairs.get(i);
                if (pair.key == key)
                    return pair.value;
            }
        }
        return 0;
    }

    public final int containsKey(int key) {
        if (pairs != null) {
            int size = pairs.size();
            for (int i = 0; i < size; i++) {
                IntPair pair = (IntPair) pairs.get(i);
                if (pair.key == key)
                    return key;
            }
        }
        return -1;
    }
}
