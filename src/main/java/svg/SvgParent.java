package svg;

import java.util.List;

/**
 * addChild may throw ItemTag when a parent rejects a child type, as SvgGradient does.
 */
public interface SvgParent {
	void addChild(SvgNode node) throws ItemTag;

	List getChildren();
}
