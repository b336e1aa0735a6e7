/*
 * Orders AmelRecord objects by ascending type, comparing explicitly rather than subtracting; equal
 * types give 0.
 */
package app.amel;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    @Override
    public final int compare(Object record, Object other) {
        int type = ((AmelRecord) record).type;
        int otherType = ((AmelRecord) other).type;
        return type < otherType ? -1 : type > otherType ? 1 : 0;
    }
}
