// Stand-in for the Pangle SDK dynamic-layout text measurement parameters (renamed by the shrinker).
package app.layout.flex;

public class TextMeasureParams {
    public float fontSize;
    public int letterSpacing;
    public int fontWeight;
    public double lineHeight;
    public float maxWidth;
}
