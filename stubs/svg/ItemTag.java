// Stand-in for AndroidSVG SVGParseException (renamed by the shrinker).
package svg;

public class ItemTag extends Exception {
    public ItemTag(String message) {
        super(message);
    }
}
