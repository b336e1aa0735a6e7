// Stand-in for TextStyle, the text and padding settings of a widget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed);
// sizes and paddings in dp.
package render;

public class TextStyle {
    public float fontSize, textSize;
    public float paddingLeft, paddingTop, paddingRight, paddingBottom;
    public boolean multiLine;
    public int maxLines;
}
