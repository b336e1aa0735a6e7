/*
 * Sorts RentevioEntry items newest first, because the second argument's date is compared against
 * the first's, so a later date sorts earlier.
 */
package rentevio;

import java.util.Comparator;

public final class DateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((RentevioEntry) obj2).date.getTime(), ((RentevioEntry) obj).date.getTime());
    }
}
