// Stand-in for AndroidSVG SVG.SvgPaint (package-private there; renamed by the shrinker): a colour or paint reference.
package paint;

public abstract class SvgPaint {
}
