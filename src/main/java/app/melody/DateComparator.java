/*
 * Compares the two items' dates with the arguments swapped. A null date fails, as does any object
 * that is not a ContentItem.
 */
package app.melody;

import java.util.Comparator;

// Orders items newest first.
public final class DateComparator implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		ContentItem firstItem = (ContentItem) first;
		ContentItem secondItem = (ContentItem) second;
		return Long.compare(secondItem.date.getTime(), firstItem.date.getTime());
	}
}
