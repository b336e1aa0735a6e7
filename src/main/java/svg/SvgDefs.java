/*
 * Group whose contents are not rendered directly, with tag name defs.
 */
package svg;

public final class SvgDefs extends SvgGroup implements SvgNotDirectlyRendered {
    @Override
    public final String getTagName() {
        return "defs";
    }
}
