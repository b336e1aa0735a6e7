// Stand-in for AndroidSVG SVG.Length (package-private there; renamed by the shrinker): a value with its unit.
package svg;

public class SvgLength {
    public final float value;
    public final String unit;

    public SvgLength(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public String toString() {
        return value + unit;
    }
}
