package svg;

import java.util.List;

/**
 * addChild may throw SvgParseException when a parent rejects a child type, as SvgGradient does.
 */
public interface SvgParent {
	void addChild(SvgNode node) throws SvgParseException;

	List getChildren();
}
