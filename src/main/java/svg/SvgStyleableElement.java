/*
 * Element that also refers to its owning document, null until set.
 */
package svg;

public abstract class SvgStyleableElement extends SvgElement {
    public SvgDocument root = null;
}
