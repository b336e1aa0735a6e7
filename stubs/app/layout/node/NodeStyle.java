// Stand-in for the Pangle SDK dynamic-layout node style (renamed by the shrinker).
package app.layout.node;

public class NodeStyle {
    public float fontSize;
    public int letterSpacing;
    public double lineHeight = 1.2;
    public int fontWeight;
    public boolean lineFeed;
    public boolean lineLimit;
    public int maxLines;
    public org.json.JSONObject localizedTexts;
    public int displayMode;
    public String heightMode;
    public String widthMode;
    public float marginLeft, marginTop, marginRight, marginBottom;
    public float paddingLeft, paddingTop, paddingRight, paddingBottom;
    public float borderWidth;
    public String iconSource;
}
