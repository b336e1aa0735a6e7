/*
 * Compares ids with the arguments swapped; Integer.compare also avoids the overflow that
 * subtracting two ids could cause.
 */
package app.melody;

import java.util.Comparator;

// Orders items by descending id.
public final class IdComparator implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		ContentItem firstItem = (ContentItem) first;
		ContentItem secondItem = (ContentItem) second;
		return Integer.compare(secondItem.id, firstItem.id);
	}
}
