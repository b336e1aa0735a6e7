/*
 * Orders SelectItem objects by ascending order; Integer.compare avoids subtraction overflow.
 */
package app.quran.ui2;

import model.SelectItem;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator<SelectItem> {
    @Override
    public int compare(SelectItem a, SelectItem b) {
        return Integer.compare(a.order, b.order);
    }
}
