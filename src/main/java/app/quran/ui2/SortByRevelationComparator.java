package app.quran.ui2;

import java.util.Comparator;

import model.Surah;

/** Orders surahs by the order of their revelation. */
public final class SortByRevelationComparator implements Comparator<Surah> {
    @Override
    public int compare(Surah a, Surah b) {
        return Integer.compare(a.revelationOrder, b.revelationOrder);
    }
}
