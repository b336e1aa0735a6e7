/*
 * Orders ReminderConfig items by fourthIndex from highest to lowest. Integer.compare avoids
 * subtraction overflow, and equal values compare as 0.
 */
package app.prayer.ui;

import app.landebex.ReminderConfig;

import java.util.Comparator;

public final class DescendingComparator
        implements Comparator<ReminderConfig> {

    @Override
    public int compare(final ReminderConfig first,
                       final ReminderConfig second) {
        return Integer.compare(
                second.fourthIndex,
                first.fourthIndex);
    }

}
