// Stand-in for AndroidSVG SVG.Style (package-private there; renamed by the shrinker): the style attributes of a node.
package svg;

public class SvgStyle {
    public final java.util.Map<String, String> properties = new java.util.HashMap<>();
}
