// Stand-in for AndroidSVG SVG.Group (package-private there; renamed by the shrinker): the <g> container.
package svg;

public class SvgGroup extends SvgContainer {
    public android.graphics.Matrix transform;

    @Override
    public String getTagName() {
        return "g";
    }
}
