// Stand-in for AndroidSVG's paint reference of an element (package-private there; renamed by the shrinker).
package svg;

public class SvgPaintReference {
}
