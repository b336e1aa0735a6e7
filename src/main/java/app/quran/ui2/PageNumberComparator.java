/*
 * Orders Surah objects by ascending startPage; Integer.compare avoids the overflow a subtraction
 * could hit, and non-Surah arguments throw ClassCastException.
 */
package app.quran.ui2;

import java.util.Comparator;

import model.Surah;

public final class PageNumberComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Surah surah = (Surah) obj;
        Surah surah2 = (Surah) obj2;
        return Integer.compare(surah.startPage, surah2.startPage);
    }
}
