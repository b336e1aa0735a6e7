// Stand-in for RenderModel, a widget description of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); with the colours,
// text settings and value its widgets read. Its stroke settings are those of the widget model that ReflectionUtils draws borders from.
package render;

public class RenderModel extends release.ReleaseTask {
    public int backgroundColor, color, textColor, textAlignment, align, type;
    public String value;
    public TextStyle style = new TextStyle();

    public RenderModel() {
        config = this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int getFillColor() {
        return backgroundColor;
    }

    public int getColor() {
        return color;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public int getAlign() {
        return align;
    }
}
