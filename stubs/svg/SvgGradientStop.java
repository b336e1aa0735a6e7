// Stand-in for AndroidSVG's marker of a gradient stop (renamed by the shrinker).
package svg;

public interface SvgGradientStop {
}
