/*
 * Sorts Surah objects by ascending id, using Integer.compare so large ids cannot overflow.
 */
package app.quran.ui2;

import model.Surah;

import java.util.Comparator;

public final class IndexComparator implements Comparator<Surah> {
    @Override
    public final int compare(Surah o1, Surah o2) {
        return Integer.compare(o1.id, o2.id);
    }
}
