// Stand-in for RenderModel, a widget description of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); with the colours its widgets read.
package render;

public class RenderModel {
    public int backgroundColor, color;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getColor() {
        return color;
    }
}
