/*
 * Shape for the view tag, marked as not directly rendered.
 */
package svg;

public final class SvgView extends SvgShape implements SvgNotDirectlyRendered {
    @Override
    public final String getTagName() {
        return "view";
    }
}
