package app.amel;

import java.util.Comparator;

/**
 * Orders AmelRecords by ascending type; records of equal type compare as 0.
 */
public final class OrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        int i = ((AmelRecord) obj).type;
        int i2 = ((AmelRecord) obj2).type;
        return i < i2 ? -1 : i > i2 ? 1 : 0;
    }
}
