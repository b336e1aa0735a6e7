// Stand-in for AndroidSVG SVG.SvgViewBoxContainer (package-private there; renamed by the shrinker): a container with a view box.
package svg;

public abstract class SvgShape extends SvgContainer {
    public android.graphics.RectF viewBox;
}
