/*
 * Ellipse with center cx, cy and radii rx, ry as lengths.
 */
package svg;

public final class SvgEllipse extends SvgGraphicsElement {
    public SvgLength cx;
    public SvgLength cy;
    public SvgLength rx;
    public SvgLength ry;

    @Override
    public final String getTagName() {
        return "ellipse";
    }
}
