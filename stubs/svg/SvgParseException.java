// Stand-in for AndroidSVG SVGParseException (renamed by the shrinker).
package svg;

public class SvgParseException extends Exception {
    public SvgParseException(String message) {
        super(message);
    }
}
