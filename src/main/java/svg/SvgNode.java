/*
 * Root node type of the SVG tree, holding a parent and a style.
 */
package svg;

public abstract class SvgNode {
	public SvgParent parent;
	public SvgStyle style;

	public SvgNode() {
	}

	public String getTagName() {
		return "";
	}
}
