// Stand-in for AndroidSVG SVG.GradientSpread (package-private there; renamed by the shrinker).
package svg;

public enum SvgGradientSpread {
    pad, reflect, repeat
}
