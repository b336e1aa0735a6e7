package svg;

/**
 * Element for the SVG view tag; only its tag name is added.
 */
public final class SvgView extends SvgShape implements OptionClickHandler {
    @Override
    public final String getTagName() {
        return "view";
    }
}
