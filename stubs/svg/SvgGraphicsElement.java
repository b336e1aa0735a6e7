// Stand-in for AndroidSVG SVG.GraphicsElement (package-private there; renamed by the shrinker): a drawn element with a transform.
package svg;

public abstract class SvgGraphicsElement extends SvgConditionalElement {
    public android.graphics.Matrix transform;
}
