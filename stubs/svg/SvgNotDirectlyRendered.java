// Stand-in for AndroidSVG SVG.NotDirectlyRendered (renamed by the shrinker): an element that is only referenced.
package svg;

public interface SvgNotDirectlyRendered {
}
