/*
 * Orders Surah objects by name with a Collator for the resources' current locale, ignoring
 * apostrophes, so "Al-A'raf" compares as "Al-Araf".
 */
package app.quran.ui2;

import java.text.Collator;
import java.util.Comparator;

import model.Surah;

public final class TranslationNameComparator implements Comparator {
    public final KuranPageFragment reader;

    public TranslationNameComparator(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Surah surah1 = (Surah) o1;
        Surah surah2 = (Surah) o2;

        // A new Collator is obtained on every comparison.
        Collator collator = Collator.getInstance(reader.getResources().getConfiguration().locale);

        String name1 = surah1.name.replace("'", "");
        String name2 = surah2.name.replace("'", "");

        return collator.compare(name1, name2);
    }
}
