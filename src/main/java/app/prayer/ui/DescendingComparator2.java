/*
 * Orders ReminderConfig entries by fourthIndex from highest to lowest; equal values compare as 0.
 */
package app.prayer.ui;

import app.landebex.ReminderConfig;

import java.util.Comparator;

public final class DescendingComparator2 implements Comparator<ReminderConfig> {
	 
    @Override
    public final int compare(ReminderConfig o1, ReminderConfig o2) {
        ReminderConfig a = o1;
        ReminderConfig b = o2;
        int id1 = a.fourthIndex;
        int id2 = b.fourthIndex;
        // Explicit comparisons avoid the int overflow a subtraction could give with extreme
        // values.
        if (id1 > id2) {
            return -1;
        } else if (id1 < id2) {
            return 1;
        } else {
            return 0;
        }
    }
}
